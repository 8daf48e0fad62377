/*
 * Dialog fragment showing an "Error" title, a message from the caller and an OK button. The
 * message is kept from construction and written into the views in onCreateView. OK clicks go to
 * ClickDispatcher mode 3. onStart makes the window full width with its height wrapped to the
 * content.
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
import app.payment.ClickDispatcher;
import holder.ContextHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialog extends DialogFragment {

    public final String title;
    public final String message;
    public TextView titleView;
    public TextView messageView;
    public final ContextHolder listener;

    /**
     * Only the message comes from the caller, since the title is always "Error". A null message
     * throws here, before the dialog can be shown.
     */
    public ErrorDialog(ContextHolder listener, String message) {
        this.listener = listener;
        this.title = "Error";
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dlg = getDialog();
        if (dlg != null) {
            Window win = dlg.getWindow();
            // The resize is skipped when there is no dialog or no window yet.
            if (win != null) win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.sp_dialog_error, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        // A lookup gives null if the layout lacks the id, so every use of these views below is
        // guarded.
        titleView = view.findViewById(R.id.dialog_title);
        messageView = view.findViewById(R.id.error_message);
        Button okBtn = view.findViewById(R.id.ok_button);

        if (okBtn != null) {
            // The fragment itself is passed so the dispatcher can act on this dialog.
            okBtn.setOnClickListener(new ClickDispatcher(3, this));
        }
        if (titleView != null) titleView.setText(title);
        if (messageView != null) messageView.setText(message);

        return view;
    }
}
