// Stand-in for the native chat library (JNI adapter); see StandInServer.
package com.hyphenate.chat.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/** Public user attributes (nickname, avatar, ...) kept as JSON per user. */
public class EMAUserInfoManager {
    /** Merges the JSON attributes into the logged-in user's and returns them all. */
    public String nativeUpdateOwnInfo(String json, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Account me = StandInServer.me(error);
            if (me == null) {
                return null;
            }
            try {
                JSONObject info = new JSONObject(me.info);
                JSONObject update = new JSONObject(json);
                for (Iterator<String> keys = update.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    info.put(key, update.get(key));
                }
                me.info = info.toString();
                return me.info;
            } catch (JSONException e) {
                error.set(EMAError.INVALID_PARAM, "Invalid user info: " + e.getMessage());
                return null;
            }
        }
    }

    /** A JSON object keyed by user id, each with the asked attributes that user has set. */
    public String nativeFetchUserInfoByAttribute(ArrayList users, ArrayList attributes, EMAError error) {
        JSONObject result = new JSONObject();
        synchronized (StandInServer.class) {
            if (StandInServer.me(error) == null) {
                return null;
            }
            try {
                for (Object user : users) {
                    StandInServer.Account account = StandInServer.accounts.get(user);
                    if (account == null) {
                        continue;
                    }
                    JSONObject info = new JSONObject(account.info);
                    JSONObject picked = new JSONObject();
                    for (Object attribute : attributes) {
                        if (info.has((String) attribute)) {
                            picked.put((String) attribute, info.get((String) attribute));
                        }
                    }
                    result.put((String) user, picked);
                }
            } catch (JSONException e) {
                error.set(EMAError.GENERAL_ERROR, e.getMessage());
            }
        }
        return result.toString();
    }
}
