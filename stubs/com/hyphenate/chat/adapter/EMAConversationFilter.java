// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter;

/** Which server conversations to list: those with the mark, or all when mark is -1. */
public class EMAConversationFilter {
    public int mark = -1;
    public int pageSize = 20;
}
