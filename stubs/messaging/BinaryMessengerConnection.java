package messaging;

/**
 * Stand-in for the Flutter engine's binary messenger (the Dart side is an outside program):
 * a message sent on a named channel gets its reply through the sink.
 */
public interface BinaryMessengerConnection {
    void send(String channel, Object message, MessageSink reply);
}
