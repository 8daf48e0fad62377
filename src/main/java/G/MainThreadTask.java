/*
 * A Runnable whose target's type depends on kind: a QR fragment for 9, and a response dispatcher
 * for any other kind.
 */
package G;

import android.webkit.WebView;
import android.widget.Toast;

import app.checkout.QrCodeFragment;

/**
 * Kind 9 reads the QR page loaded in a QR screen's web view; any other kind shows the toast a
 * method-call handler built.
 */
public class MainThreadTask implements Runnable {
    public final int kind;
    public final Object target;

    public MainThreadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 9) {
            QrCodeFragment fragment = (QrCodeFragment) target;
            WebView webView = fragment.getWebView();
            // Both the web view and its current URL must exist. Before any page has loaded, getUrl
            // can be null, and then the read is skipped.
            if (webView != null && webView.getUrl() != null) {
                fragment.handlePageContent(webView, webView.getUrl());
            }
            return;
        }
        // The dispatcher's stored value is shown only when it is set.
        Object toast = ((app.checkout.ResponseDispatcher) target).lastValue;
        if (toast != null) {
            ((Toast) toast).show();
        }
    }
}
