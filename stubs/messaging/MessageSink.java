package messaging;

/** Stand-in for the Flutter engine's reply sink (MethodChannel.Result role): receives one reply. */
public interface MessageSink {
    void success(Object result);
}
