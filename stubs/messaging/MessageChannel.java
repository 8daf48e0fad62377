package messaging;

/** Stand-in for the Flutter engine (an outside program): only what the plugin glue calls. */
public class MessageChannel {
    public final BinaryMessengerConnection messenger;
    public final String name;
    public final Object codec;

    public MessageChannel(BinaryMessengerConnection messenger, String name, Object codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, MessageSink reply) {
        // Sends the message unencoded; Flutter encodes it with the codec first.
        messenger.send(name, message, reply);
    }
}
