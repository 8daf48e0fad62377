/*
 * Handles popup-window requests for two kinds of web view, chosen by variant. Variant 0 serves the
 * payment WebViewActivity. For selected payment types 4, 5, 10 and 13 it prepares the window
 * through PaymentActivity and posts task 0 with no delay; for any other or missing type it posts
 * task 1 after 500 ms. Any other variant creates a new WebView with a client built from this
 * instance, hands it to the requesting page through the transport message, and sends that message.
 */
package app.payment;

import J5.h_2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sabpaisa.gateway.android.sdk.activity.WebViewActivity;

public final class PaymentChromeClient extends WebChromeClient {
    // Selects which of the merged client behaviours runs.
    public final int variant;
    public final Activity activity;

    public PaymentChromeClient(Activity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        switch (this.variant) {
            case 0:
                WebViewActivity webViewActivity = (WebViewActivity) this.activity;
                Integer selectedType = webViewActivity.selectedType;
                // The chained test is true only when the type is neither 4 nor 5; a null type also
                // falls through toward the delayed path.
                if ((selectedType == null || selectedType.intValue() != 4) && ((selectedType = webViewActivity.selectedType) == null || selectedType.intValue() != 5)) {
                    selectedType = webViewActivity.selectedType;
                    if (selectedType == null || selectedType.intValue() != 10) {
                        selectedType = webViewActivity.selectedType;
                        if (selectedType == null || selectedType.intValue() != 13) {
                            new Handler(Looper.getMainLooper()).postDelayed(new WebViewWindowTask(webViewActivity, webView, message, 1), 500);
                            return true;
                        }
                    }
                }
                PaymentActivity.prepareWindow(webViewActivity);
                new Handler(Looper.getMainLooper()).postDelayed(new WebViewWindowTask(webViewActivity, webView, message, 0), 0);
                return true;
            default:
                h_2 client = new h_2(0, this);
                WebView webView2 = new WebView(((io.flutter.plugins.urllauncher.WebViewActivity) this.activity).q.getContext());
                webView2.setWebViewClient(client);
                ((WebView.WebViewTransport) message.obj).setWebView(webView2);
                // The transport must hold the new WebView before the message is sent, because the
                // requesting page takes its window from it.
                message.sendToTarget();
                return true;
        }
    }
}
