// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter;

/** A copy of a conversation as the server lists it: its id (the peer) and its chat type. */
public class EMAConversation {
    private final String id;
    private final int type;

    EMAConversation(StandInServer.Conversation conversation) {
        id = conversation.id;
        type = conversation.type;
    }

    public String nativeConversationId() { return id; }
    /** 0 one-to-one chat, 1 group, 2 chat room. */
    public int nativeConversationType() { return type; }
}
