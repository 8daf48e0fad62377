/*
 * A WebViewClient that asks a delegate's client whether to handle each navigation and, if that
 * client declines, loads the URL itself. Both overloads always return true, so the platform never
 * loads the URL on its own. The WebView stored at construction is used instead of the one passed
 * in.
 */
package webview.bridge;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class DelegatingWebViewClient extends WebViewClient
{
    public final WebViewDelegate delegate;
    public final WebView webView;

    public DelegatingWebViewClient(final WebViewDelegate delegate, final WebView webView) {
        super();
        this.delegate = delegate;
        this.webView = webView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        final WebViewClient client = this.delegate.client;
        final WebView storedWebView = this.webView;
        if (!client.shouldOverrideUrlLoading(storedWebView, url)) {
            storedWebView.loadUrl(url);
        }
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
        final WebViewClient client = this.delegate.client;
        final WebView storedWebView = this.webView;
        if (!client.shouldOverrideUrlLoading(storedWebView, webResourceRequest)) {
            // The request form loads the request's URL converted to a string.
            storedWebView.loadUrl(webResourceRequest.getUrl().toString());
        }
        return true;
    }
}
