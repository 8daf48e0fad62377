// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter;

/** Base of the app's listener of this kind; the in-memory service sends it no events. */
public class EMAThreadManagerListener {
    public EMAThreadManagerListener() {
    }
}
