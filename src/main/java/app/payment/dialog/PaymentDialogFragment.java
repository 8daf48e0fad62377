/*
 * Dialog fragment with three uses chosen by its constructor: a cancel confirmation, a full-screen
 * image decoded from Base64, or a full-screen web page. The mode field picks the branch in every
 * lifecycle method: onCreate sets the full-screen theme for modes 1 and 2, onCreateDialog wraps
 * them in a CallbackDialog, onCreateView inflates the matching layout and wires its buttons, and
 * onStart sizes the window. payload and handle carry the constructor arguments, and in mode 0
 * handle is reused to hold the continue button for DialogClickListener.
 */
package app.payment.dialog;

import com.sabpaisa.gateway.android.sdk.R;
import android.graphics.Color;
import androidx.fragment.app.DialogFragment;
import contact.task.PaymentCallback;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.M1_2;

import app.parcel.ActivityContext;

import app.payment.ClickDispatcher;
import app.payment.PaymentCallback2;
import kotlin.jvm.internal.Intrinsics;

// Mode 0: cancel confirmation; mode 1: Base64 image shown full screen; mode 2: web page for a URL.
public final class PaymentDialogFragment extends DialogFragment {
   /**
    * Mode 0 holds the cancel button, mode 1 the ImageView and mode 2 the WebView; set in
    * onCreateView.
    */
   public View contentView;
   /**
    * Fixed by the constructor: 0, 1 or 2.
    */
   public final int mode;
   /**
    * A PaymentCallback2 in mode 0, the Base64 image text in mode 1 and the URL in mode 2.
    */
   public final Object payload;
   /**
    * Holds the request in mode 1 and the callback in mode 2. In mode 0 it is null until
    * onCreateView stores the continue button.
    */
   public Object handle;

   @Override
   public final void onStart() {
      // Mode 0 fits the height to the content; modes 1 and 2 fill the screen, and mode 2 also
      // clears the window background.
      switch (this.mode) {
         case 0: {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null) {
               Window window = dialog.getWindow();
               if (window != null) {
                  window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
               }
            }
            return;
         }
         case 1: {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null) {
               Window window = dialog.getWindow();
               if (window != null) {
                  window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
               }
            }
            return;
         }
         default: {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null) {
               Window window = dialog.getWindow();
               if (window != null) {
                  window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
               }

               window = dialog.getWindow();
               if (window != null) {
                  window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
               }
            }
            return;
         }
      }
   }

   /**
    * Cancel-confirmation constructor; DialogClickListener later casts payload back to
    * PaymentCallback2.
    */
   public PaymentDialogFragment(PaymentCallback2 callback) {
      this.mode = 0;
      this.payload = callback;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
      switch (this.mode) {
         case 0: {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            View view = inflater.inflate(R.layout.sp_dialog_cancel_confirm, group, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            // Overwrites handle so the mode-0 listener can restyle this button on click.
            this.handle = (Button)view.findViewById(R.id.continue_button);
            this.contentView = (Button)view.findViewById(R.id.cancel_button);
            View continueButton = (Button)this.handle;
            if (continueButton != null) {
               // Mode 0 of DialogClickListener runs the cancellation report; mode 1 below only
               // dismisses.
               continueButton.setOnClickListener(new DialogClickListener(this, 0));
            }

            View cancelButton = (Button)this.contentView;
            if (cancelButton != null) {
               cancelButton.setOnClickListener(new DialogClickListener(this, 1));
            }
            return view;
         }
         case 1: {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            View view = inflater.inflate(R.layout.sp_dialog_image, group, false);
            TextView amountText = view.findViewById(R.id.dialog_image_title);
            this.contentView = (ImageView)view.findViewById(R.id.dialog_image);
            View closeButton = (ImageView)view.findViewById(R.id.close_cross_button);
            if (closeButton != null) {
               closeButton.setOnClickListener(new ClickDispatcher(6, this));
            }

            ImageView logo = (ImageView)this.contentView;
            // Throws if the layout has no dialog_image view.
            Intrinsics.checkNotNull(logo);
            String base64String = (String)this.payload;
            // An empty string skips decoding and leaves the image blank. Malformed Base64 makes
            // Base64.decode throw IllegalArgumentException, and bytes that are not an image make
            // decodeByteArray return null, which clears the view.
            if (base64String.length() > 0) {
               byte[] bytes = Base64.decode(base64String, 0);
               Intrinsics.checkNotNullExpressionValue(bytes, "decode(base64String, Base64.DEFAULT)");
               logo.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
            return view;
         }
         default: {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            View view = inflater.inflate(R.layout.sp_dialog_web, group, false);
            WebView webView = view.findViewById(R.id.dialog_web_view);
            this.contentView = webView;
            // Settings apply only when the WebView exists; without it nothing is loaded either.
            if (webView != null) {
               WebSettings settings = webView.getSettings();
               if (settings != null) {
                  settings.setJavaScriptEnabled(true);
                  settings.setBuiltInZoomControls(true);
                  settings.setLoadsImagesAutomatically(true);
                  settings.setSupportZoom(true);
                  settings.setDomStorageEnabled(true);
                  settings.setLoadWithOverviewMode(true);
                  settings.setUseWideViewPort(true);
                  settings.setCacheMode(2);
                  settings.setSupportMultipleWindows(true);
                  settings.setJavaScriptCanOpenWindowsAutomatically(true);
               }
            }

            WebView pageView = (WebView)this.contentView;
            if (pageView != null) {
               // The URL is loaded at view creation, so each time the view is rebuilt the page
               // loads again.
               pageView.loadUrl((String)this.payload);
            }

            ((ImageView)view.findViewById(R.id.close_icon)).setOnClickListener(new ClickDispatcher(7, this));
            return view;
         }
      }
   }

   /**
    * Image constructor; payload keeps the Base64 text that onCreateView decodes.
    */
   public PaymentDialogFragment(String base64String, M1_2 request) {
      this.mode = 1;
      this.payload = base64String;
      this.handle = request;
   }

   public PaymentDialogFragment(String url, PaymentCallback callback) {
      // Throws on a null url before any field is set.
      Intrinsics.checkNotNullParameter(url, "url");
      this.mode = 2;
      this.payload = url;
      this.handle = callback;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Both custom modes pass the activity, wrapped in ActivityContext, and the theme from
      // setStyle to CallbackDialog; the last argument differs, 0 for the image and 1 for the web
      // page. Mode 0 gets the default dialog.
      switch (this.mode) {
         case 1: {
            ActivityContext activity = new ActivityContext(requireActivity());
            int theme = getTheme();
            return new CallbackDialog(this, activity, theme, 0);
         }
         case 2: {
            ActivityContext activity = new ActivityContext(requireActivity());
            int theme = getTheme();
            return new CallbackDialog(this, activity, theme, 1);
         }
         default:
            return super.onCreateDialog(savedInstanceState);
      }
   }

   @Override
   public void onCreate(Bundle bundle) {
      // Modes 1 and 2 call setStyle before the superclass step, and mode 0 never calls it. Keep
      // that order.
      switch (this.mode) {
         case 1:
            // getTheme in onCreateDialog returns this fullscreen theme, so the style must be set
            // before the dialog is built.
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
            super.onCreate(bundle);
            return;
         case 2:
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
            super.onCreate(bundle);
            return;
         default:
            super.onCreate(bundle);
      }
   }
}
