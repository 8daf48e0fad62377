/*
 * Holds a channel's messenger, name and codec, and stores one handler object. setHandler and
 * setMessageHandler do the same thing. Setting again replaces the earlier handler, and passing
 * null clears it.
 */
package app.channel;

import messaging.BinaryMessengerConnection;
import messaging.BinaryMessengerHandler;

/** A named plugin channel on a messenger; handler answers its messages, null when none is set. */
public class PluginChannel {
    public final BinaryMessengerConnection messenger;
    public final String name;
    public final BinaryMessengerHandler codec;
    public Object handler;

    public PluginChannel(BinaryMessengerConnection messenger, String name, BinaryMessengerHandler codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMessageHandler(Object handler) {
        this.handler = handler;
    }

    public void setHandler(Object handler) {
        setMessageHandler(handler);
    }
}
