/*
 * Dialog fragment that shows the centred layout and hands clicks on its OK button to a
 * ClickDispatcher in mode 2. When it starts, it reshapes the dialog window into a transparent,
 * centred, full-width box whose height fits the content.
 */
package app.payment.dialog;

import com.sabpaisa.gateway.android.sdk.R;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import app.payment.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class CenteredDialogFragment extends DialogFragment {
   @Override
   public final void onStart() {
      super.onStart();
      // With no dialog the window is left alone; each window step re-reads getWindow and is
      // skipped when it returns null.
      Dialog dialog = getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            // Transparent background, centred, and the layout is full width with height that fits
            // the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         }

         window = dialog.getWindow();
         if (window != null) {
            window.setGravity(Gravity.CENTER);
         }

         window = dialog.getWindow();
         if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         }
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
      // Throws on a null inflater before anything is inflated.
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false, so the returned view is not added to group here.
      View view = inflater.inflate(R.layout.sp_dialog_centered, group, false);
      ((Button)view.findViewById(R.id.ok_button)).setOnClickListener(new ClickDispatcher(2, this));
      return view;
   }
}
