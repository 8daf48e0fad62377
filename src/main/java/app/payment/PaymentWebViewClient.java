/*
 * Routes web view navigation events for the payment WebViewActivity, with variant choosing the
 * behaviour. Variant 0 logs each loaded resource, finished page and requested URL. It also marks
 * the activity's page as loaded before calling onPageLoaded, and loads every intercepted URL in
 * the same view. Variant 1 sends string URL overrides to the activity's own web view and then
 * calls onRedirected. Other variants open string URLs in a non-cancelable PaymentDialogFragment.
 * For every variant other than 0, the remaining callbacks fall back to the default WebViewClient
 * behaviour.
 */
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

public final class PaymentWebViewClient extends WebViewClient {
    // Selects which of the merged client behaviours runs.
    public final int variant;
    public final WebViewActivity activity;

    public PaymentWebViewClient(WebViewActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        switch (this.variant) {
            case 0:
                String message = "Load Resource: " + url;
                Intrinsics.checkNotNullParameter(message, "string");
                Log.d("SABPAISA_WEBVIEW", ": ".concat(message));
                break;
            default:
                super.onLoadResource(webView, url);
                return;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(url, "url");
                WebViewActivity webViewActivity = this.activity;
                // Set before onPageLoaded runs, so the flag is already true during that call.
                webViewActivity.pageLoaded = true;
                String message = "ON Page Finished: ".concat(url);
                Intrinsics.checkNotNullParameter(message, "string");
                Log.d("SABPAISA_WEBVIEW", ": ".concat(message));
                webViewActivity.onPageLoaded(webView, url);
                break;
            default:
                super.onPageFinished(webView, url);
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
                String message = sb.toString();
                Intrinsics.checkNotNullParameter(message, "string");
                Log.d("SABPAISA_WEBVIEW", ": ".concat(message));
                // A null view skips loading, but the request is still reported as handled.
                if (webView != null) {
                    if (webResourceRequest != null) {
                        uri = webResourceRequest.getUrl();
                    }
                    webView.loadUrl(String.valueOf(uri));
                }
                // Returning true stops WebView from loading the URL itself, since it was loaded
                // explicitly above.
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                String message = "URl: ".concat(url);
                Intrinsics.checkNotNullParameter(message, "string");
                Log.d("SABPAISA_WEBVIEW", ": ".concat(message));
                webView.loadUrl(url);
                return true;
            case 1:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                WebViewActivity webViewActivity = this.activity;
                WebView webView2 = webViewActivity.webView;
                if (webView2 != null) {
                    webView2.loadUrl(url);
                }
                // The URL is loaded into the activity's web view rather than the view that raised
                // the event, and onRedirected runs even if that view is null.
                webViewActivity.onRedirected();
                return true;
            default:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                PaymentCallback updateTransaction = new PaymentCallback(4);
                PaymentDialogFragment dialog = new PaymentDialogFragment(url, updateTransaction);
                // Non-cancelable, so back presses and outside taps cannot close the dialog.
                dialog.setCancelable(false);
                dialog.show(this.activity.getSupportFragmentManager(), "");
                return true;
        }
    }
}
