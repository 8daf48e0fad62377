// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter;

import java.util.ArrayList;
import java.util.List;

/** A copy of a group's state, taken when a group call returns it. */
public class EMAGroup {
    private final String id, owner, extension;
    private final List<String> members, admins, mutes;

    EMAGroup(StandInServer.Group group) {
        id = group.id;
        owner = group.owner;
        extension = group.extension;
        members = new ArrayList<>(group.members);
        admins = new ArrayList<>(group.admins);
        mutes = new ArrayList<>(group.mutes.keySet());
    }

    public String nativegroupId() { return id; }
    public String nativegetOwner() { return owner; }
    public String nativegetExtension() { return extension; }
    public List<String> nativegetMembers() { return members; }
    public List<String> nativegetAdminList() { return admins; }
    public List<String> nativegetMuteList() { return mutes; }
}
