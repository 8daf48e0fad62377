/*
 * Keeps one handler from construction and returns that same instance from every create() call.
 */
package app.codec;

import messaging.BinaryMessengerHandler;

/** A codec made once and handed out by create(). */
public class MessageCodec {
    private final BinaryMessengerHandler codec;

    public MessageCodec(BinaryMessengerHandler codec) {
        this.codec = codec;
    }

    public Object create() {
        return codec;
    }
}
