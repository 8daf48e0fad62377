/*
 * Dialog fragment that inflates the confirm layout at full width and content height, and gives its
 * continue button to a ClickDispatcher in mode 1.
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

import androidx.fragment.app.DialogFragment;
import app.payment.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogFragment extends DialogFragment {
   @Override
   public final void onStart() {
      super.onStart();
      // Without a dialog or window the layout is left unchanged.
      Dialog dialog = getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            // Full width, and height that fits the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         }
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(R.layout.sp_dialog_confirm, group, false);
      // Throws if inflation returned null, before any lookup.
      Intrinsics.checkNotNullExpressionValue(view, "view");
      View continueButton = (Button)view.findViewById(R.id.continue_button);
      // A layout without the continue button still shows; no click handler is attached then.
      if (continueButton != null) {
         continueButton.setOnClickListener(new ClickDispatcher(1, this));
      }

      return view;
   }
}
