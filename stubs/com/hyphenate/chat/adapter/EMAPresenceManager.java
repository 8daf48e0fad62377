// Stand-in for the native chat library (JNI adapter); see StandInServer.
package com.hyphenate.chat.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Presence: each user publishes a description; others subscribe until an expiry. */
public class EMAPresenceManager {
    public void nativePublishPresence(int status, String description, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Account me = StandInServer.me(error);
            if (me != null) {
                me.presence = description == null ? "" : description;
            }
        }
    }

    /** Subscribes for expirySeconds and returns the users' current presence. */
    public List<Object> nativeSubscribePresences(ArrayList users, long expirySeconds, EMAError error) {
        synchronized (StandInServer.class) {
            List<Object> presences = nativeFetchPresenceStatus(users, error);
            if (error.nativeErrCode() == 0) {
                for (Object user : users) {
                    StandInServer.accounts.get(user).subscribers.put(StandInServer.currentUser, System.currentTimeMillis() + expirySeconds * 1000);
                }
            }
            return presences;
        }
    }

    public void nativeUnsubscribePresences(ArrayList users, EMAError error) {
        synchronized (StandInServer.class) {
            if (StandInServer.me(error) == null) {
                return;
            }
            for (Object user : users) {
                StandInServer.Account account = StandInServer.accounts.get(user);
                if (account != null) {
                    account.subscribers.remove(StandInServer.currentUser);
                }
            }
        }
    }

    /** Each user's presence as a map with "publisher" and "description". */
    public List<Object> nativeFetchPresenceStatus(ArrayList users, EMAError error) {
        List<Object> presences = new ArrayList<>();
        synchronized (StandInServer.class) {
            if (StandInServer.me(error) == null) {
                return presences;
            }
            for (Object user : users) {
                StandInServer.Account account = StandInServer.accounts.get(user);
                if (account == null) {
                    error.set(EMAError.USER_NOT_FOUND, "User not found: " + user);
                    return new ArrayList<>();
                }
                Map<String, Object> presence = new HashMap<>();
                presence.put("publisher", user);
                presence.put("description", account.presence);
                presences.add(presence);
            }
        }
        return presences;
    }
}
