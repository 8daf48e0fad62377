/*
 * Full-screen dialog fragment confirming a finished transaction. It shows the client code, amount
 * and date from the transaction response, and the OK button's clicks go to ClickDispatcher mode 5.
 * A one-shot success animation plays and then rests at 70% progress through LottieAnimatorListener
 * mode 1. onCreate sets the no-title full-screen theme before the dialog is built. onStart sizes
 * the window to the screen and plays a success sound.
 */
package app.payment.dialog;

import com.sabpaisa.gateway.android.sdk.R;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import com.airbnb.lottie.LottieAnimationView;
import com.sabpaisa.gateway.android.sdk.models.TransactionResponsesModel;

import app.payment.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;
import listener.SuccessListener;

public final class SuccessDialog extends DialogFragment {

    public final SuccessListener listener;
    public final TransactionResponsesModel transaction;

    public SuccessDialog(SuccessListener listener, TransactionResponsesModel transaction) {
        this.listener = listener;
        this.transaction = transaction;
    }

    @Override
    public final void onStart() {
        // The dialog fills the whole screen.
        super.onStart();
        Dialog dlg = getDialog();
        if (dlg != null) {
            Window win = dlg.getWindow();
            if (win != null) win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // play success sound
        Context context = getContext();
        // Any exception from creating or starting the player is swallowed, so a missing sound
        // never stops the dialog from showing. The application context ties the player to the app
        // rather than to this fragment. The sound plays again each time this method runs, each
        // player released once its sound ends.
        try {
            if (context != null && context.getApplicationContext() != null) {
                MediaPlayer mp = MediaPlayer.create(context.getApplicationContext(), R.raw.success);
                // MediaPlayer.create returns null when the sound cannot be prepared. This check
                // then throws, and the catch below absorbs it.
                Intrinsics.checkNotNullExpressionValue(mp, "create(applicationContext, R.raw.success)");
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The style must be set before super.onCreate, since the dialog picks up its theme when it
        // is built.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.sp_dialog_success, container, false);
        Button okBtn = view.findViewById(R.id.success_ok_button);
        if (okBtn != null) {
            okBtn.setOnClickListener(new ClickDispatcher(5, this));
        }
        TextView merchantCode = view.findViewById(R.id.success_client_code);
        // A null transaction passes null as the format argument, so the client code text is built
        // without a value.
        String clientCode = transaction != null ? transaction.getClientCode() : null;
        Object[] formatArgs = {clientCode};
        // The string resource takes the client code as its one format argument.
        merchantCode.setText(requireContext().getResources().getString(R.string.success_client_code, formatArgs));
        ((TextView) view.findViewById(R.id.success_amount)).setText(transaction != null ? transaction.getAmount() : null);
        ((TextView) view.findViewById(R.id.success_date)).setText(transaction != null ? transaction.getTransDate() : null);

        // This view has no null check, so the layout must contain lottie_animation.
        LottieAnimationView lottie = view.findViewById(R.id.lottie_animation);
        lottie.setAnimation("success_lottie.json");
        lottie.setRepeatCount(0);
        lottie.setSpeed(1.0f);
        lottie.playAnimation();
        // Mode 1 moves the view to 70% progress once the single play ends.
        lottie.addAnimatorListener(new LottieAnimatorListener(lottie, 1));
        return view;
    }
}
