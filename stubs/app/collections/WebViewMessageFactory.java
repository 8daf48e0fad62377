package app.collections;

import java.util.Arrays;
import java.util.List;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import webview.WebViewChannel;

/** Stand-in for the Flutter engine (an outside program): only what the plugin glue calls. */
public final class WebViewMessageFactory {
    private WebViewMessageFactory() {
    }

    public static List<Object> create(WebViewChannel channel, String message) {
        return Arrays.asList(channel, message);
    }

    public static List<Object> argsOf(Object client, WebView view, WebResourceRequest request, Object error) {
        return Arrays.asList(client, view, request, error);
    }
}
