package G;

import android.webkit.WebView;
import android.widget.Toast;

import app.checkout.QrCodeFragment;

/**
 * Kind 9 reads the QR page loaded in a QR screen's web view; any other kind shows the toast a
 * method-call handler built.
 */
public class a_2 implements Runnable {
    public final int a;
    public final Object b;

    public a_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void run() {
        if (a == 9) {
            QrCodeFragment fragment = (QrCodeFragment) b;
            WebView webView = fragment.getWebView();
            if (webView != null && webView.getUrl() != null) {
                fragment.handlePageContent(webView, webView.getUrl());
            }
            return;
        }
        Object toast = ((app.checkout.ResponseDispatcher) b).lastValue;
        if (toast != null) {
            ((Toast) toast).show();
        }
    }
}
