package messaging;

/** Stand-in for the Flutter engine's message codec (an outside program): the codec a channel uses. */
public interface BinaryMessengerHandler {
}
