// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter;

/** The do-not-disturb setting of one conversation (or of all, with an empty id). */
public class EMASilentModeItem {
    public final String conversationId;
    public final EMASilentModeParam param;

    EMASilentModeItem(String conversationId, EMASilentModeParam param) {
        this.conversationId = conversationId;
        this.param = param;
    }
}
