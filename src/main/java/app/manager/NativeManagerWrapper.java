/*
 * Each static call into the native chat SDK gets a fresh EMAError and checks it afterwards, so the
 * call either returns its result or throws ChatException. The wrapper object only carries the
 * native manager, and fetchThreads and fetchThreadList cast that manager to EMAThreadManager, so
 * they need a wrapper built around that type. groupInfo and threadInfo copy a native object's
 * getters into a new HashMap on every call, under the keys the callbacks read.
 */
package app.manager;

import app.chat.ChatAdapter;

import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.adapter.EMAChatThread;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAGroup;
import com.hyphenate.chat.adapter.EMAThreadManager;

import errors.ChatException;

import java.util.HashMap;

/**
 * Wraps one native manager of the chat SDK (contacts, groups or threads) in nativeManager; the
 * static checks turn a filled EMAError into a ChatException.
 */
public final class NativeManagerWrapper {
    /**
     * Typed as Object so that one wrapper class can hold any manager; callers cast it to the type
     * they need.
     */
    public final Object nativeManager;

    public NativeManagerWrapper(Object nativeManager) {
        this.nativeManager = nativeManager;
    }

    public static void checkError(EMAError error) throws ChatException {
        // All three checks end in ChatAdapter.checkError, so group and contact errors are treated
        // exactly like any other.
        ChatAdapter.checkError(error);
    }

    public static void checkGroupError(EMAError error) throws ChatException {
        checkError(error);
    }

    public static void checkContactError(EMAError error) throws ChatException {
        checkError(error);
    }

    /** A page of the thread ids of a group that the logged-in user joined. */
    public static Object fetchThreads(NativeManagerWrapper manager, String groupId, int pageSize, String cursor) throws ChatException {
        // The native call fills this error object, and it is checked only after the call returns,
        // before the result is handed back.
        EMAError error = new EMAError();
        // This true flag is the only difference from fetchThreadList; pageSize and cursor go to
        // the native call exactly as the caller gave them.
        EMCursorResult result = ((EMAThreadManager) manager.nativeManager).nativeFetchThreadsOfGroup(groupId, true, pageSize, cursor, error);
        // When the check throws, the result is never returned.
        checkError(error);
        return result;
    }

    /** A page of all thread ids of a group. */
    public static Object fetchThreadList(NativeManagerWrapper manager, String groupId, int pageSize, String cursor) throws ChatException {
        EMAError error = new EMAError();
        EMCursorResult result = ((EMAThreadManager) manager.nativeManager).nativeFetchThreadsOfGroup(groupId, false, pageSize, cursor, error);
        checkError(error);
        return result;
    }

    /** A group as the callbacks get it: its id, owner, members, admins and muted members. */
    public static HashMap groupInfo(EMAGroup group) {
        // A fresh map is made on each call, so a caller can change it without affecting anyone
        // else.
        HashMap<String, Object> info = new HashMap<>();
        info.put("groupId", group.nativegroupId());
        info.put("owner", group.nativegetOwner());
        info.put("memberList", group.nativegetMembers());
        info.put("adminList", group.nativegetAdminList());
        info.put("muteList", group.nativegetMuteList());
        // The group's extension is stored as well, under the key extension.
        info.put("extension", group.nativegetExtension());
        return info;
    }

    /** A thread as the callbacks get it: its id, name, owner, parent group and member count. */
    public static HashMap threadInfo(EMAChatThread thread) {
        // Values go in exactly as the native getters return them, nulls included.
        HashMap<String, Object> info = new HashMap<>();
        info.put("threadId", thread.nativeThreadId());
        info.put("threadName", thread.nativeThreadName());
        info.put("owner", thread.nativeOwner());
        info.put("parentId", thread.nativeParentId());
        info.put("memberCount", thread.nativeMemberCount());
        return info;
    }
}
