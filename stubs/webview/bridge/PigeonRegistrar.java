package webview.bridge;

import messaging.BinaryMessengerConnection;

/** Stand-in for the Flutter engine (an outside program): only what the plugin glue calls. */
public class PigeonRegistrar {
    public BinaryMessengerConnection messenger;
    public BinaryMessengerConnection connection;
    public Object codec;

    public Object codec() {
        return codec;
    }

    public Object messageCodec() {
        return codec;
    }
}
