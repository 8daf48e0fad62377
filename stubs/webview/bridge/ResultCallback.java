package webview.bridge;

import messaging.MessageSink;

/** Stand-in for the Flutter engine (an outside program): only what the plugin glue calls. */
public final class ResultCallback implements MessageSink {
    public final int kind;
    public final JsCallbackTag tag;
    public Object reply;

    public ResultCallback(int kind, JsCallbackTag tag) {
        this.kind = kind;
        this.tag = tag;
    }

    @Override
    public void success(Object result) {
        reply = result;
    }
}
