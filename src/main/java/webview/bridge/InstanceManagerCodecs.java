/*
 * One shared codec, built once when the class loads, around a new default codec.
 */
package webview.bridge;

import app.codec.MessageCodec;
import webview.DefaultCodec;

/** The codec of the instance-manager channels. */
public final class InstanceManagerCodecs {
    public static final MessageCodec codec = new MessageCodec(new DefaultCodec());
}
