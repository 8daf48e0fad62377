package messaging;

import java.util.Arrays;

/** Stand-in for the Flutter engine (an outside program): only what the plugin glue calls. */
public class MethodChannel {
    public final BinaryMessengerConnection messenger;
    public final String name;

    public MethodChannel(BinaryMessengerConnection messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments, MessageSink reply) {
        // Sends a plain list, where Flutter encodes a MethodCall with its codec.
        messenger.send(name, Arrays.asList(method, arguments), reply);
    }
}
