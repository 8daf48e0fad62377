// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A copy of a chat room's state, taken when it is made. */
public class EMAChatRoom {
    String id = "", subject = "", description = "", owner = "", announcement = "";
    int maxUsers, permissionType = -1;
    final List<String> admins = new ArrayList<>(), members = new ArrayList<>(), blocks = new ArrayList<>();
    final Map<String, Long> mutes = new LinkedHashMap<>();
    boolean allMuted;

    public EMAChatRoom() {
    }

    EMAChatRoom(StandInServer.Room room) {
        id = room.id;
        subject = room.subject;
        description = room.description;
        owner = room.owner;
        announcement = room.announcement;
        maxUsers = room.maxUsers;
        admins.addAll(room.admins);
        members.addAll(room.members);
        blocks.addAll(room.blocks);
        mutes.putAll(room.mutes);
        allMuted = room.allMuted;
        String me = StandInServer.currentUser;
        permissionType = owner.equals(me) ? 2 : admins.contains(me) ? 1 : members.contains(me) ? 0 : -1;
    }

    public void nativeInit(EMAChatRoom other) {
        if (other == null) {
            return;
        }
        id = other.id;
        subject = other.subject;
        description = other.description;
        owner = other.owner;
        announcement = other.announcement;
        maxUsers = other.maxUsers;
        permissionType = other.permissionType;
        admins.addAll(other.admins);
        members.addAll(other.members);
        blocks.addAll(other.blocks);
        mutes.putAll(other.mutes);
        allMuted = other.allMuted;
    }

    public String nativeChatroomId() { return id; }
    public String nativeChatroomSubject() { return subject; }
    public String nativeChatroomDescription() { return description; }
    public String nativegetOwner() { return owner; }
    public int nativegetMaxUserCount() { return maxUsers; }
    public int nativegetAffiliationsCount() { return members.size(); }
    public List<String> nativeGetAdministratorList() { return admins; }
    public List<String> nativegetMemberList() { return members; }
    public List<String> nativeGetBlockList() { return blocks; }
    public Map<String, Long> nativeGetMuteList() { return mutes; }
    public boolean nativeIsAllMemberMuted() { return allMuted; }
    public String nativeGetAnnouncement() { return announcement; }
    /** 0 member, 1 admin, 2 owner, -1 none. */
    public int nativePermissionType() { return permissionType; }
}
