package webview.bridge;

/** Stand-in for the Flutter engine (an outside program): only what the plugin glue calls. */
public class JsInterfaceHolder {
    public WebViewClientApi api;
}
