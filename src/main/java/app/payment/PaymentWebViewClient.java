package app.payment;

import contact.task.PaymentCallback;
import app.payment.dialog.PaymentDialogFragment;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sabpaisa.gateway.android.sdk.activity.WebViewActivity;

/**
 * The variant picks the behaviour. Variant 0 logs and loads each navigation in place. Variant 1
 * sends redirects to the activity's own WebView. Any other value shows the URL in a
 * PaymentDialogFragment.
 */
public final class PaymentWebViewClient extends WebViewClient {
    // Selects which of the merged client behaviours runs.
    public final int variant;
    public final WebViewActivity activity;

    public PaymentWebViewClient(WebViewActivity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView webView, String string) {
        switch (this.variant) {
            case 0:
                String str = "Load Resource: " + string;
                Intrinsics.checkNotNullParameter(str, "string");
                Log.d("SABPAISA_WEBVIEW", ": ".concat(str));
                break;
            // Non-zero variants keep the default WebViewClient handling.
            default:
                super.onLoadResource(webView, string);
                return;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "url");
                WebViewActivity webViewActivity = this.activity;
                // The flag is set before onPageLoaded runs, so the activity already sees the page
                // as loaded.
                webViewActivity.pageLoaded = true;
                String str2 = "ON Page Finished: ".concat(str);
                Intrinsics.checkNotNullParameter(str2, "string");
                Log.d("SABPAISA_WEBVIEW", ": ".concat(str2));
                webViewActivity.onPageLoaded(webView, str);
                break;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.variant) {
            case 0:
                StringBuilder sb = new StringBuilder("URl: ");
                Uri uri = null;
                sb.append(webResourceRequest != null ? webResourceRequest.getUrl() : null);
                String sb2 = sb.toString();
                Intrinsics.checkNotNullParameter(sb2, "string");
                Log.d("SABPAISA_WEBVIEW", ": ".concat(sb2));
                if (webView != null) {
                    if (webResourceRequest != null) {
                        uri = webResourceRequest.getUrl();
                    }
                    // A null request or URL reaches loadUrl as the text "null" through
                    // String.valueOf.
                    webView.loadUrl(String.valueOf(uri));
                }
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(str, "url");
                String str2 = "URl: ".concat(str);
                Intrinsics.checkNotNullParameter(str2, "string");
                Log.d("SABPAISA_WEBVIEW", ": ".concat(str2));
                webView.loadUrl(str);
                return true;
            // Returns true so the WebView does not load the URL itself. The load goes to the
            // activity's webView field, which is skipped when null, and onRedirected runs either
            // way.
            case 1:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(str, "url");
                WebViewActivity webViewActivity = this.activity;
                WebView webView2 = webViewActivity.webView;
                if (webView2 != null) {
                    webView2.loadUrl(str);
                }
                webViewActivity.onRedirected();
                return true;
            // Other variants cancel the navigation and hand the URL to a dialog shown through the
            // activity.
            default:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(str, "url");
                PaymentCallback updateTransaction = new PaymentCallback(4);
                PaymentDialogFragment dialog = new PaymentDialogFragment(str, updateTransaction);
                dialog.setCancelable(false);
                dialog.show(this.activity.getSupportFragmentManager(), "");
                return true;
        }
    }
}
