// Stand-in for the native chat library (JNI, com.hyphenate.chat.adapter.*) and the chat service
// behind it, which can't be had here: one small in-memory chat service per process. It keeps
// accounts with passwords and tokens, the logged-in user, contacts, conversations and messages,
// chat rooms, groups, threads, presence, user info and push settings. The EMA* classes of this
// package work on it; the static add* methods are its administration side (creating accounts and
// rooms the way a console of the service would), used by the README example and tests.
package com.hyphenate.chat.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class StandInServer {
    static final class Account {
        String password;
        String token;
        final Set<String> contacts = new LinkedHashSet<>();
        final Set<String> blacklist = new LinkedHashSet<>();
        final Map<String, String> remarks = new HashMap<>();
        final Set<String> otherDevices = new LinkedHashSet<>();
        String info = "{}";
        String presence = "";
        final Map<String, Long> subscribers = new HashMap<>();
        String pushLanguage = "";
        String pushTemplate = "";
        final Map<String, EMASilentModeParam> silentModes = new HashMap<>();
        final Map<String, String> deviceTokens = new HashMap<>();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
    }

    static final class Conversation {
        final String id;
        final int type;
        boolean pinned;
        final Set<Integer> marks = new LinkedHashSet<>();
        final ArrayList<com.hyphenate.chat.adapter.message.EMAMessage> messages = new ArrayList<>();

        Conversation(String id, int type) {
            this.id = id;
            this.type = type;
        }
    }

    static final class Room {
        String id, subject = "", description = "", owner, announcement = "";
        int maxUsers = 200;
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> admins = new LinkedHashSet<>();
        final Set<String> blocks = new LinkedHashSet<>();
        final Set<String> whitelist = new LinkedHashSet<>();
        final Map<String, Long> mutes = new LinkedHashMap<>();
        final Map<String, String> attributes = new LinkedHashMap<>();
        final Map<String, String> attributeOwners = new HashMap<>();
        boolean allMuted;
    }

    static final class Group {
        String id, owner, extension = "";
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> admins = new LinkedHashSet<>();
        final Set<String> invited = new LinkedHashSet<>();
        final Map<String, Long> mutes = new LinkedHashMap<>();
        final Map<String, Map<String, String>> memberAttributes = new HashMap<>();
        boolean allMuted;
    }

    static final class ChatThread {
        String id, name, owner, groupId;
        final Set<String> members = new LinkedHashSet<>();
    }

    static final Map<String, Account> accounts = new HashMap<>();
    static final Map<String, Room> rooms = new LinkedHashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final Map<String, ChatThread> threads = new LinkedHashMap<>();
    static final Map<String, Map<String, Set<String>>> reactions = new HashMap<>();
    static final Set<String> pinnedMessages = new LinkedHashSet<>();
    /** The user logged in through this process's client, or null. */
    static String currentUser;
    /** Whether that client is connected: calls that go to the server need it. */
    static boolean online;

    private StandInServer() {
    }

    public static synchronized void addAccount(String user, String password) {
        Account account = new Account();
        account.password = password;
        accounts.put(user, account);
    }

    /** Makes contact a contact of user, or puts them on user's block list when blocked. */
    public static synchronized void addContact(String user, String contact, boolean blocked) {
        (blocked ? accounts.get(user).blacklist : accounts.get(user).contacts).add(contact);
    }

    /** Signs user in on another device too, under that device's id. */
    public static synchronized void addOtherDevice(String user, String deviceId) {
        accounts.get(user).otherDevices.add(deviceId);
    }

    /** Pins user's conversation with peer, which must exist. */
    public static synchronized void pinConversation(String user, String peer) {
        accounts.get(user).conversations.get(peer).pinned = true;
    }

    public static synchronized void addChatRoom(String roomId, String owner) {
        Room room = new Room();
        room.id = roomId;
        room.owner = owner;
        room.members.add(owner);
        rooms.put(roomId, room);
    }

    public static synchronized void addGroup(String groupId, String owner) {
        Group group = new Group();
        group.id = groupId;
        group.owner = owner;
        group.members.add(owner);
        groups.put(groupId, group);
    }

    /** Adds user to the group as a member (muted when asked), or only invites them. */
    public static synchronized void addGroupMember(String groupId, String user, boolean muted, boolean invitedOnly) {
        Group group = groups.get(groupId);
        (invitedOnly ? group.invited : group.members).add(user);
        if (muted) {
            group.mutes.put(user, Long.MAX_VALUE);
        }
    }

    public static synchronized void addThread(String threadId, String groupId, String owner, String name) {
        ChatThread thread = new ChatThread();
        thread.id = threadId;
        thread.groupId = groupId;
        thread.owner = owner;
        thread.name = name;
        thread.members.add(owner);
        threads.put(threadId, thread);
    }

    /** Forgets everything, as a fresh service. */
    public static synchronized void reset() {
        accounts.clear();
        rooms.clear();
        groups.clear();
        threads.clear();
        reactions.clear();
        pinnedMessages.clear();
        currentUser = null;
        online = false;
    }

    static String newToken() {
        return UUID.randomUUID().toString();
    }

    /** The logged-in user's account, or null with USER_NOT_LOGIN set. */
    static Account me(EMAError error) {
        Account account = currentUser == null ? null : accounts.get(currentUser);
        if (account == null) {
            error.set(EMAError.USER_NOT_LOGIN, "User is not logged in");
        }
        return account;
    }

    /** The room, group or thread of that id, or null with the error set (USER_NOT_LOGIN first). */
    static Room room(String roomId, EMAError error) {
        if (me(error) == null) {
            return null;
        }
        Room room = roomId == null ? null : rooms.get(roomId);
        if (room == null) {
            error.set(EMAError.NOT_FOUND, "Chat room not found: " + roomId);
        }
        return room;
    }

    static Group group(String groupId, EMAError error) {
        if (me(error) == null) {
            return null;
        }
        Group group = groupId == null ? null : groups.get(groupId);
        if (group == null) {
            error.set(EMAError.NOT_FOUND, "Group not found: " + groupId);
        }
        return group;
    }

    static ChatThread thread(String threadId, EMAError error) {
        if (me(error) == null) {
            return null;
        }
        ChatThread thread = threadId == null ? null : threads.get(threadId);
        if (thread == null) {
            error.set(EMAError.NOT_FOUND, "Thread not found: " + threadId);
        }
        return thread;
    }

    /** Only the owner and admins may change a room or group. */
    static boolean mayManage(String owner, Set<String> admins, EMAError error) {
        if (currentUser.equals(owner) || admins.contains(currentUser)) {
            return true;
        }
        error.set(EMAError.PERMISSION_DENIED, "Permission denied");
        return false;
    }
}
