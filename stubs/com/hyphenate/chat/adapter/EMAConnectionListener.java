// Stand-in for the native chat library (JNI adapter); see StandInServer.
package com.hyphenate.chat.adapter;

/** Told of each connection change: a(0) when connected, a(error code) when the connection is lost. */
public class EMAConnectionListener {
    public void nativeInit() {
    }

    public void a(int state) {
    }
}
