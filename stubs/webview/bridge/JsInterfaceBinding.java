package webview.bridge;

/** Stand-in for the Flutter engine (an outside program): only what the plugin glue calls. */
public class JsInterfaceBinding {
    public WebViewClientApi api;
}
