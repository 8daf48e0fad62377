// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter;

/** A copy of a thread's state, taken when a thread call returns it. */
public class EMAChatThread {
    private final String id, name, owner, parentId;
    private final int memberCount;

    EMAChatThread(StandInServer.ChatThread thread) {
        id = thread.id;
        name = thread.name;
        owner = thread.owner;
        parentId = thread.groupId;
        memberCount = thread.members.size();
    }

    public String nativeThreadId() { return id; }
    public String nativeThreadName() { return name; }
    public String nativeOwner() { return owner; }
    public String nativeParentId() { return parentId; }
    public int nativeMemberCount() { return memberCount; }
}
