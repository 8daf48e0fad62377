package app.payment.dialog;

import android.app.Dialog;
import android.content.Context;

public final class NoBackDialog extends Dialog {
   // Back presses are ignored so the dialog can't be closed that way.
   @Override
   public final void onBackPressed() {
   }

   /**
    * The theme id goes to Dialog unchanged, and 0 picks the default theme.
    */
   public NoBackDialog(Context context, int themeResId) {
      super(context, themeResId);
   }
}
