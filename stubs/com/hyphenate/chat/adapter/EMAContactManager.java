// Stand-in for the native chat library (JNI adapter); see StandInServer.
package com.hyphenate.chat.adapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The logged-in user's contacts and block list. This device's copy is the service's. */
public class EMAContactManager {
    public List<String> nativeGetSelfIdsOnOtherPlatform(EMAError error) {
        StandInServer.Account me = StandInServer.me(error);
        return copy(me == null ? null : me.otherDevices);
    }

    public List<String> nativeGetContactsFromServer(EMAError error) {
        StandInServer.Account me = StandInServer.me(error);
        return copy(me == null ? null : me.contacts);
    }

    public List<String> nativeGetContactsFromDB(EMAError error) {
        return nativeGetContactsFromServer(error);
    }

    public List<String> nativeGetBlackListFromServer(EMAError error) {
        StandInServer.Account me = StandInServer.me(error);
        return copy(me == null ? null : me.blacklist);
    }

    public List<String> nativeGetBlackListFromDB(EMAError error) {
        return nativeGetBlackListFromServer(error);
    }

    public List<EMAContact> nativeFetchAllContactsFromServer(EMAError error) {
        ArrayList<EMAContact> contacts = new ArrayList<>();
        synchronized (StandInServer.class) {
            StandInServer.Account me = StandInServer.me(error);
            if (me != null) {
                for (String user : me.contacts) {
                    EMAContact contact = new EMAContact();
                    contact.username = user;
                    String remark = me.remarks.get(user);
                    contact.remark = remark == null ? "" : remark;
                    contacts.add(contact);
                }
            }
        }
        return contacts;
    }

    public List<EMAContact> nativeFetchAllContactsFromLocal(EMAError error) {
        return nativeFetchAllContactsFromServer(error);
    }

    public void nativeSetContactRemark(String user, String remark, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Account me = StandInServer.me(error);
            if (me == null) {
                return;
            }
            if (!me.contacts.contains(user)) {
                error.set(EMAError.NOT_FOUND, "Not a contact: " + user);
            } else {
                me.remarks.put(user, remark);
            }
        }
    }

    private static List<String> copy(Collection<String> users) {
        synchronized (StandInServer.class) {
            return users == null ? new ArrayList<String>() : new ArrayList<>(users);
        }
    }
}
