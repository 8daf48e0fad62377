/*
 * Mutable holder whose client field is null until some code assigns one.
 */
package webview.bridge;

import android.webkit.WebViewClient;

/** The web view whose client decides the URLs that a window it opened wants to load. */
public final class WebViewDelegate {
    public WebViewClient client;
}
