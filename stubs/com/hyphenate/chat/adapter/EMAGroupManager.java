// Stand-in for the native chat library (JNI adapter); see StandInServer.
package com.hyphenate.chat.adapter;

import com.hyphenate.chat.EMCursorResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Groups on the service: members, admins, muting, owner and extension. */
public class EMAGroupManager {
    public EMCursorResult nativeFetchGroupMembers(String groupId, String cursor, int pageSize, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Group group = member(groupId, error);
            return EMCursorResult.page(group == null ? new ArrayList<Object>() : new ArrayList<Object>(group.members), cursor, pageSize);
        }
    }

    public int nativeGetJoinedGroupsCount(EMAError error) {
        synchronized (StandInServer.class) {
            if (StandInServer.me(error) == null) {
                return 0;
            }
            int count = 0;
            for (StandInServer.Group group : StandInServer.groups.values()) {
                if (group.members.contains(StandInServer.currentUser)) {
                    count++;
                }
            }
            return count;
        }
    }

    public Boolean nativeCheckIfBeMuted(String groupId, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Group group = member(groupId, error);
            return group != null && (group.allMuted || group.mutes.containsKey(StandInServer.currentUser));
        }
    }

    public EMAGroup nativeMuteAllMembers(String groupId, EMAError error) {
        return muteAll(groupId, true, error);
    }

    public EMAGroup nativeUnmuteAllMembers(String groupId, EMAError error) {
        return muteAll(groupId, false, error);
    }

    private static EMAGroup muteAll(String groupId, boolean muted, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Group group = managed(groupId, error);
            if (group != null) {
                group.allMuted = muted;
            }
            return copy(group, error);
        }
    }

    public EMAGroup nativeUnMuteGroupMembers(String groupId, ArrayList members, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Group group = managed(groupId, error);
            if (group != null) {
                group.mutes.keySet().removeAll(members);
            }
            return copy(group, error);
        }
    }

    public EMAGroup nativeUpdateGroupExtension(String groupId, String extension, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Group group = managed(groupId, error);
            if (group != null) {
                group.extension = extension;
            }
            return copy(group, error);
        }
    }

    public EMAGroup nativeAddGroupAdmin(String groupId, String admin, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Group group = owned(groupId, error);
            if (group != null && hasMember(group, admin, error)) {
                group.admins.add(admin);
            }
            return copy(group, error);
        }
    }

    public EMAGroup nativeRemoveGroupAdmin(String groupId, String admin, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Group group = owned(groupId, error);
            if (group != null) {
                group.admins.remove(admin);
            }
            return copy(group, error);
        }
    }

    public EMAGroup nativeTransferGroupOwner(String groupId, String newOwner, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Group group = owned(groupId, error);
            if (group != null && hasMember(group, newOwner, error)) {
                group.owner = newOwner;
                group.admins.remove(newOwner);
            }
            return copy(group, error);
        }
    }

    /** Joins the group the inviter invited the logged-in user to. */
    public EMAGroup nativeacceptInvitationFromGroup(String groupId, String inviter, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Group group = StandInServer.group(groupId, error);
            if (group == null) {
                return null;
            }
            if (!group.invited.remove(StandInServer.currentUser)) {
                error.set(EMAError.PERMISSION_DENIED, "No invitation to group " + groupId);
            } else {
                group.members.add(StandInServer.currentUser);
            }
            return copy(group, error);
        }
    }

    /** The group's state after a call, or null when the call failed. */
    private static EMAGroup copy(StandInServer.Group group, EMAError error) {
        return group == null || error.nativeErrCode() != 0 ? null : new EMAGroup(group);
    }

    /** For each given member, the attributes they have in the group. */
    public Map<String, Map<String, String>> nativeFetchMemberAllAttribute(String groupId, List<String> members, EMAError error) {
        HashMap<String, Map<String, String>> result = new HashMap<>();
        synchronized (StandInServer.class) {
            StandInServer.Group group = member(groupId, error);
            if (group != null) {
                for (String user : members) {
                    Map<String, String> attributes = group.memberAttributes.get(user);
                    result.put(user, attributes == null ? new HashMap<String, String>() : new HashMap<>(attributes));
                }
            }
        }
        return result;
    }

    private static boolean hasMember(StandInServer.Group group, String user, EMAError error) {
        if (!group.members.contains(user)) {
            error.set(EMAError.NOT_FOUND, "Not a member of group " + group.id + ": " + user);
            return false;
        }
        return true;
    }

    private static StandInServer.Group member(String groupId, EMAError error) {
        StandInServer.Group group = StandInServer.group(groupId, error);
        if (group != null && !group.members.contains(StandInServer.currentUser)) {
            error.set(EMAError.PERMISSION_DENIED, "Not a member of group " + groupId);
            return null;
        }
        return group;
    }

    private static StandInServer.Group managed(String groupId, EMAError error) {
        StandInServer.Group group = member(groupId, error);
        return group != null && StandInServer.mayManage(group.owner, group.admins, error) ? group : null;
    }

    private static StandInServer.Group owned(String groupId, EMAError error) {
        StandInServer.Group group = member(groupId, error);
        if (group != null && !group.owner.equals(StandInServer.currentUser)) {
            error.set(EMAError.PERMISSION_DENIED, "Only the owner may do this");
            return null;
        }
        return group;
    }
}
