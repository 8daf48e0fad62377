/*
 * Dialog fragment showing a repeating Lottie loading animation in a strip across the top of the
 * screen. onStart sets the window's gravity and size. onCreateView inflates the strip and starts
 * the animation at once, so it plays as soon as the view exists.
 */
package app.payment.dialog;

import com.sabpaisa.gateway.android.sdk.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import com.airbnb.lottie.LottieAnimationView;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends DialogFragment {
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dlg = getDialog();
        if (dlg != null) {
            Window win = dlg.getWindow();
            // At the top, with full width and wrapped height, this gives a bar across the top
            // edge.
            if (win != null) win.setGravity(Gravity.TOP);
            Window win2 = dlg.getWindow();
            if (win2 != null) win2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.sp_dialog_loading_strip, container, false);
        // Nothing checks this view for null, so the layout must contain lottie_animation or the
        // next line throws.
        LottieAnimationView lottie = view.findViewById(R.id.lottie_animation);
        lottie.setAnimation("load_lottie.json");
        // A repeat count of 100 means 100 repeats after the first play, so the animation plays 101
        // times and then stops rather than looping forever.
        lottie.setRepeatCount(100);
        lottie.setSpeed(1.0f);
        lottie.playAnimation();
        return view;
    }
}
