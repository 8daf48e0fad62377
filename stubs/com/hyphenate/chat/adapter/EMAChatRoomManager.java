// Stand-in for the native chat library (JNI adapter); see StandInServer.
package com.hyphenate.chat.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Chat rooms on the service: attributes, white list, muting, leaving. */
public class EMAChatRoomManager {
    /**
     * Sets the attributes given as a JSON object. Without force a key that another member set is
     * kept. Returns a JSON object of the keys that were not set, each with its reason.
     */
    public String nativeSetChatroomAttributes(String roomId, String json, boolean force, EMAError error) {
        JSONObject failed = new JSONObject();
        synchronized (StandInServer.class) {
            StandInServer.Room room = member(roomId, error);
            if (room == null) {
                return failed.toString();
            }
            try {
                JSONObject attributes = new JSONObject(json);
                for (Iterator<String> keys = attributes.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    String owner = room.attributeOwners.get(key);
                    if (!force && owner != null && !owner.equals(StandInServer.currentUser)) {
                        failed.put(key, "attribute key is set by another member");
                    } else {
                        room.attributes.put(key, attributes.getString(key));
                        room.attributeOwners.put(key, StandInServer.currentUser);
                    }
                }
            } catch (JSONException e) {
                error.set(EMAError.INVALID_PARAM, "Invalid attributes: " + e.getMessage());
            }
        }
        return failed.toString();
    }

    /** Removes the keys; the same rules and result as nativeSetChatroomAttributes. */
    public String nativeRemoveChatroomAttributes(String roomId, ArrayList keys, boolean force, EMAError error) {
        JSONObject failed = new JSONObject();
        synchronized (StandInServer.class) {
            StandInServer.Room room = member(roomId, error);
            if (room == null) {
                return failed.toString();
            }
            try {
                for (Object key : keys) {
                    String owner = room.attributeOwners.get(key);
                    if (owner == null) {
                        failed.put((String) key, "attribute key does not exist");
                    } else if (!force && !owner.equals(StandInServer.currentUser)) {
                        failed.put((String) key, "attribute key is set by another member");
                    } else {
                        room.attributes.remove(key);
                        room.attributeOwners.remove(key);
                    }
                }
            } catch (JSONException e) {
                error.set(EMAError.GENERAL_ERROR, e.getMessage());
            }
        }
        return failed.toString();
    }

    public Boolean nativeCheckIfInWhiteList(String roomId, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Room room = member(roomId, error);
            return room != null && room.whitelist.contains(StandInServer.currentUser);
        }
    }

    public List<String> nativeFetchChatRoomWhiteList(String roomId, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Room room = member(roomId, error);
            if (room == null || !StandInServer.mayManage(room.owner, room.admins, error)) {
                return new ArrayList<>();
            }
            return new ArrayList<>(room.whitelist);
        }
    }

    public Boolean nativeCheckIfBeMuted(String roomId, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Room room = member(roomId, error);
            return room != null && (room.mutes.containsKey(StandInServer.currentUser)
                    || room.allMuted && !room.whitelist.contains(StandInServer.currentUser));
        }
    }

    public void nativeLeaveChatRoom(String roomId, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Room room = member(roomId, error);
            if (room != null) {
                room.members.remove(StandInServer.currentUser);
                room.admins.remove(StandInServer.currentUser);
            }
        }
    }

    public EMAChatRoom nativeMuteAllMembers(String roomId, EMAError error) {
        return managed(roomId, error, true, null, null);
    }

    public EMAChatRoom nativeUnmuteAllMembers(String roomId, EMAError error) {
        return managed(roomId, error, false, null, null);
    }

    public EMAChatRoom nativeAddToWhiteList(String roomId, ArrayList members, EMAError error) {
        return managed(roomId, error, null, members, true);
    }

    public EMAChatRoom nativeRemoveFromWhiteList(String roomId, ArrayList members, EMAError error) {
        return managed(roomId, error, null, members, false);
    }

    /** Adds the users to the room; only its owner and admins may. */
    public EMAChatRoom nativeAddMembers(String roomId, ArrayList members, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Room room = member(roomId, error);
            if (room == null || !StandInServer.mayManage(room.owner, room.admins, error)) {
                return null;
            }
            for (Object user : members) {
                room.members.add((String) user);
            }
            return new EMAChatRoom(room);
        }
    }

    /** A change only the owner and admins may make: mute all, or white-list members in or out. */
    private static EMAChatRoom managed(String roomId, EMAError error, Boolean muteAll, ArrayList members, Boolean add) {
        synchronized (StandInServer.class) {
            StandInServer.Room room = member(roomId, error);
            if (room == null || !StandInServer.mayManage(room.owner, room.admins, error)) {
                return null;
            }
            if (muteAll != null) {
                room.allMuted = muteAll;
            } else {
                for (Object user : members) {
                    if (add) {
                        room.whitelist.add((String) user);
                    } else {
                        room.whitelist.remove(user);
                    }
                }
            }
            return new EMAChatRoom(room);
        }
    }

    /** The room, if the logged-in user is in it. */
    private static StandInServer.Room member(String roomId, EMAError error) {
        StandInServer.Room room = StandInServer.room(roomId, error);
        if (room != null && !room.members.contains(StandInServer.currentUser)) {
            error.set(EMAError.PERMISSION_DENIED, "Not a member of chat room " + roomId);
            return null;
        }
        return room;
    }
}
