package webview.bridge;

/** Stand-in for the Flutter engine (an outside program): only what the plugin glue calls. */
public final class JsCallbackTag {
    public final int kind;

    public JsCallbackTag(int kind) {
        this.kind = kind;
    }
}
