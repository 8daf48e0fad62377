package webview;

import messaging.BinaryMessengerHandler;

/** The standard message codec of the plugin channels. */
public class DefaultCodec implements BinaryMessengerHandler {
}
