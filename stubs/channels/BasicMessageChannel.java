package channels;

import messaging.BinaryMessengerConnection;
import messaging.MessageChannel;

/** Stand-in for the Flutter engine (an outside program): only what the plugin glue calls. */
public final class BasicMessageChannel extends MessageChannel {
    public BasicMessageChannel(BinaryMessengerConnection messenger, String name, Object codec, Object taskQueue) {
        super(messenger, name, codec, taskQueue);
    }
}
