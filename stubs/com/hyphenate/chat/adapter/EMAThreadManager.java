// Stand-in for the native chat library (JNI adapter); see StandInServer.
package com.hyphenate.chat.adapter;

import com.hyphenate.chat.EMCursorResult;

import java.util.ArrayList;

/** Threads under groups: joining, leaving, naming, members. */
public class EMAThreadManager {
    public EMCursorResult nativeFetchThreadMembers(String threadId, int pageSize, String cursor, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.ChatThread thread = StandInServer.thread(threadId, error);
            return EMCursorResult.page(thread == null ? new ArrayList<Object>() : new ArrayList<Object>(thread.members), cursor, pageSize);
        }
    }

    /** The ids of a group's threads, or only of those the logged-in user joined. */
    public EMCursorResult nativeFetchThreadsOfGroup(String groupId, boolean joinedOnly, int pageSize, String cursor, EMAError error) {
        ArrayList<Object> ids = new ArrayList<>();
        synchronized (StandInServer.class) {
            if (StandInServer.group(groupId, error) != null) {
                // This stub reads threads only from StandInServer's in-memory map, unlike the
                // Hyphenate native library, which fetches a group's threads from the chat service.
                for (StandInServer.ChatThread thread : StandInServer.threads.values()) {
                    if (thread.groupId.equals(groupId) && (!joinedOnly || thread.members.contains(StandInServer.currentUser))) {
                        ids.add(thread.id);
                    }
                }
            }
        }
        return EMCursorResult.page(ids, cursor, pageSize);
    }

    public EMAChatThread nativeGetThreadFromServer(String threadId, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.ChatThread thread = StandInServer.thread(threadId, error);
            return thread == null ? null : new EMAChatThread(thread);
        }
    }

    public EMAChatThread nativeJoinThread(String threadId, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.ChatThread thread = StandInServer.thread(threadId, error);
            if (thread == null) {
                return null;
            }
            StandInServer.Group group = StandInServer.groups.get(thread.groupId);
            if (group == null || !group.members.contains(StandInServer.currentUser)) {
                error.set(EMAError.PERMISSION_DENIED, "Not a member of the thread's group");
                return null;
            }
            thread.members.add(StandInServer.currentUser);
            return new EMAChatThread(thread);
        }
    }

    public void nativeLeaveThread(String threadId, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.ChatThread thread = joined(threadId, error);
            if (thread != null) {
                thread.members.remove(StandInServer.currentUser);
            }
        }
    }

    public void nativeDestroyThread(String threadId, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.ChatThread thread = owned(threadId, error);
            if (thread != null) {
                StandInServer.threads.remove(threadId);
            }
        }
    }

    public void nativeChangeThreadName(String threadId, String name, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.ChatThread thread = owned(threadId, error);
            if (thread != null) {
                thread.name = name;
            }
        }
    }

    public void nativeRemoveMemberFromThread(String threadId, String member, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.ChatThread thread = owned(threadId, error);
            if (thread != null && !thread.members.remove(member)) {
                error.set(EMAError.NOT_FOUND, "Not a member of the thread: " + member);
            }
        }
    }

    private static StandInServer.ChatThread joined(String threadId, EMAError error) {
        StandInServer.ChatThread thread = StandInServer.thread(threadId, error);
        if (thread != null && !thread.members.contains(StandInServer.currentUser)) {
            error.set(EMAError.PERMISSION_DENIED, "Not a member of thread " + threadId);
            return null;
        }
        return thread;
    }

    private static StandInServer.ChatThread owned(String threadId, EMAError error) {
        StandInServer.ChatThread thread = joined(threadId, error);
        if (thread != null && !thread.owner.equals(StandInServer.currentUser)) {
            error.set(EMAError.PERMISSION_DENIED, "Only the thread's owner may do this");
            return null;
        }
        return thread;
    }
}
