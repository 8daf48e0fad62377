/*
 * Dialog fragment showing one of three status screens, chosen by statusType. Type 0 is a
 * full-screen loading view with a message from statusData, and type 1 a full-screen failure view
 * with a one-shot animation and a button. Any other value is a full-width view with one button.
 * onCreate, onStart and onCreateView each switch on the same type, so a change to one branch may
 * need the matching branches changed too.
 */
package app.payment.dialog;

import com.sabpaisa.gateway.android.sdk.R;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import com.airbnb.lottie.LottieAnimationView;

import app.payment.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;

// Note: This class uses a switch-based approach for the 3 overrides,
// differentiating behavior by a "type" parameter passed to the constructor
public final class StatusDialog extends DialogFragment {

    /**
     * Fixed at construction. Values other than 0 and 1 all take the default branch.
     */
    public final int statusType;
    /**
     * For type 0 this must be a String, because onCreateView casts it to set the loading message.
     */
    public final Object statusData;

    public StatusDialog(int statusType, Object statusData) {
        this.statusType = statusType;
        this.statusData = statusData;
    }

    @Override
    public final void onStart() {
        // Types 0 and 1 fill the whole screen. Other types are full width with wrapped
        // height.
        switch (statusType) {
            case 0:
                // loading branch
                super.onStart();
                Dialog dlg0 = getDialog();
                if (dlg0 != null) {
                    Window win0 = dlg0.getWindow();
                    if (win0 != null) win0.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                break;
            case 1:
                // failure branch
                super.onStart();
                Dialog dlg1 = getDialog();
                if (dlg1 != null) {
                    Window win1 = dlg1.getWindow();
                    if (win1 != null) win1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                break;
            default:
                super.onStart();
                Dialog dlg2 = getDialog();
                if (dlg2 != null) {
                    Window win2 = dlg2.getWindow();
                    if (win2 != null) win2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only types 0 and 1 call setStyle before the super call. The default type skips it.
        switch (statusType) {
            case 0:
                // setStyle runs before super.onCreate so the no-title full-screen theme is set
                // before the dialog is built.
                setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
                super.onCreate(savedInstanceState);
                break;
            case 1:
                setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
                super.onCreate(savedInstanceState);
                break;
            default:
                super.onCreate(savedInstanceState);
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        switch (statusType) {
            case 0:
                // loading view showing the passed message
                Intrinsics.checkNotNullParameter(inflater, "inflater");
                View loadingView = inflater.inflate(R.layout.sp_dialog_loading, container, false);
                TextView msgText = loadingView.findViewById(R.id.loading_message);
                // A non-String statusData throws ClassCastException here, and a null one leaves
                // the message empty.
                msgText.setText((String) statusData);
                LottieAnimationView loadingLottie = loadingView.findViewById(R.id.lottie_animation);
                loadingLottie.setAnimation("load_lottie.json");
                // As in the loading strip, 100 repeats after the first play make 101 plays in all.
                loadingLottie.setRepeatCount(100);
                loadingLottie.setSpeed(1.0f);
                loadingLottie.playAnimation();
                return loadingView;

            case 1:
                // failure view
                Intrinsics.checkNotNullParameter(inflater, "inflater");
                View failView = inflater.inflate(R.layout.sp_dialog_failure, container, false);
                Button tryAgainBtn = failView.findViewById(R.id.status_button);
                if (tryAgainBtn != null) {
                    // Type 1 button clicks go to ClickDispatcher mode 4, and the default type's go
                    // to mode 8, each with this fragment.
                    tryAgainBtn.setOnClickListener(new ClickDispatcher(4, this));
                }
                LottieAnimationView failLottie = failView.findViewById(R.id.lottie_animation);
                failLottie.setAnimation("faliure_lottie.json");
                // It plays once, and then LottieAnimatorListener mode 0 moves it to 70% progress
                // when it ends.
                failLottie.setRepeatCount(0);
                failLottie.setSpeed(1.0f);
                failLottie.playAnimation();
                failLottie.addAnimatorListener(new LottieAnimatorListener(failLottie, 0));
                return failView;

            default:
                // view with a single button
                Intrinsics.checkNotNullParameter(inflater, "inflater");
                View defView = inflater.inflate(R.layout.sp_dialog_timeout, container, false);
                Intrinsics.checkNotNullExpressionValue(defView, "view");
                Button btn = defView.findViewById(R.id.status_button);
                if (btn != null) {
                    // The button is null-checked because findViewById gives null when the layout
                    // lacks the id.
                    btn.setOnClickListener(new ClickDispatcher(8, this));
                }
                return defView;
        }
    }
}
