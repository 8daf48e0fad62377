/*
 * One WebViewClient whose kind picks both its role and the type that target is cast to. A wrong
 * pairing of kind and target fails with ClassCastException at the first callback.
 */
package J5;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.checkout.QrCodeFragment;
import app.payment.PaymentChromeClient;

/**
 * A page client by kind: 0 is the URL launcher's popup window, whose navigation loads in the
 * launcher's page (target: its PaymentChromeClient); 1 is the QR page, read once it has loaded
 * (target: the QR fragment).
 */
public final class h_2 extends WebViewClient {
    public final int kind;
    public final Object target;

    public h_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Kind 0 returns true, so the popup itself never navigates; the URL is loaded in the
        // launcher activity's web view instead.
        if (kind == 0) {
            PaymentChromeClient client = (PaymentChromeClient) target;
            ((io.flutter.plugins.urllauncher.WebViewActivity) client.activity).q.loadUrl(request.getUrl().toString());
            return true;
        }
        // Any kind other than 0 keeps the WebViewClient's default decision.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The superclass call runs first. Only kind 1 then reads the page, once for each finished
        // load.
        super.onPageFinished(view, url);
        if (kind == 1) {
            ((QrCodeFragment) target).handlePageContent(view, url);
        }
    }
}
