// Stand-in for the native chat library (JNI adapter); see StandInServer.
package com.hyphenate.chat.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Push settings of the logged-in user: device token, language, template, do-not-disturb. */
public class EMAPushManager {
    /** Binds the token for the notifier (push provider); an empty token unbinds it. */
    public void nativeBindDeviceToken(String notifierName, String token, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Account me = StandInServer.me(error);
            if (me == null) {
                return;
            }
            if (!StandInServer.online) {
                error.set(EMAError.SERVER_NOT_REACHABLE, "Not connected to the server");
            } else if (notifierName == null || notifierName.isEmpty()) {
                error.set(EMAError.INVALID_PARAM, "Notifier name is empty");
            } else if (token == null || token.isEmpty()) {
                me.deviceTokens.remove(notifierName);
            } else {
                // This stub only stores the token in the in-memory account of StandInServer,
                // unlike the Hyphenate native library, which sends the binding to the chat
                // service.
                me.deviceTokens.put(notifierName, token);
            }
        }
    }

    public void nativeSetPushPerformLanguage(String language, EMAError error) {
        StandInServer.Account me = StandInServer.me(error);
        if (me != null) {
            me.pushLanguage = language;
        }
    }

    public String nativeGetPushPerformLanguage(EMAError error) {
        StandInServer.Account me = StandInServer.me(error);
        return me == null ? null : me.pushLanguage;
    }

    public void nativeSetPushTemplate(String template, EMAError error) {
        StandInServer.Account me = StandInServer.me(error);
        if (me != null) {
            me.pushTemplate = template;
        }
    }

    public String nativeGetPushTemplate(EMAError error) {
        StandInServer.Account me = StandInServer.me(error);
        return me == null ? null : me.pushTemplate;
    }

    /** The bound tokens by notifier, the language and the template. */
    public Map<String, Object> nativeGetPushConfigsFromServer(EMAError error) {
        HashMap<String, Object> configs = new HashMap<>();
        StandInServer.Account me = StandInServer.me(error);
        if (me != null) {
            synchronized (StandInServer.class) {
                configs.put("deviceTokens", new HashMap<>(me.deviceTokens));
            }
            configs.put("language", me.pushLanguage);
            configs.put("template", me.pushTemplate);
        }
        return configs;
    }

    public void nativeSetSilentModeForAll(EMASilentModeParam param, EMAError error) {
        nativeSetSilentModeForConversation("", 0, param, error);
    }

    public EMASilentModeItem nativeGetSilentModeForAll(EMAError error) {
        StandInServer.Account me = StandInServer.me(error);
        EMASilentModeParam param = me == null ? null : me.silentModes.get("");
        return param == null ? null : new EMASilentModeItem("", param);
    }

    public void nativeSetSilentModeForConversation(String conversationId, int type, EMASilentModeParam param, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Account me = StandInServer.me(error);
            if (me != null) {
                me.silentModes.put(conversationId, param);
            }
        }
    }

    /** The settings of the given conversations (comma-joined ids by kind) that have one. */
    public List<EMASilentModeItem> nativeGetSilentModeForConversations(HashMap<String, String> conversations, EMAError error) {
        List<EMASilentModeItem> items = new ArrayList<>();
        synchronized (StandInServer.class) {
            StandInServer.Account me = StandInServer.me(error);
            if (me != null) {
                for (String ids : conversations.values()) {
                    for (String id : ids.split(",")) {
                        EMASilentModeParam param = me.silentModes.get(id);
                        if (param != null && !id.isEmpty()) {
                            items.add(new EMASilentModeItem(id, param));
                        }
                    }
                }
            }
        }
        return items;
    }
}
