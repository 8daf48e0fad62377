package webview.bridge;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/** Stand-in for the Flutter engine (an outside program): only what the plugin glue calls. */
public class WebViewClientApi {
    public PigeonRegistrar registrar;

    /**
     * These do nothing here; the webview plugin's generated API sends each of these events to
     * Dart.
     */
    public void onReceivedHttpError(Object client, WebView view, WebResourceRequest request, WebResourceResponse response, JsCallbackTag tag) {
    }

    public void onCreateWindow(Object client, WebView view, Message dontResend, Message resend, JsCallbackTag tag) {
    }

    public void onReceivedError(Object client, WebView view, long errorCode, String description, String failingUrl, JsCallbackTag tag) {
    }

    public void onReceivedSslError(Object client, WebView view, SslErrorHandler handler, SslError error, JsCallbackTag tag) {
    }
}
