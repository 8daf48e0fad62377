// Stand-in for the native chat library (JNI adapter); see StandInServer.
package com.hyphenate.chat.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Reactions on messages: each user adds a reaction once. */
public class EMAReactionManager {
    /**
     * Reactions here live only in StandInServer's maps in this process, unlike the Hyphenate
     * native library, which adds them on the chat service.
     */
    public void nativeAddReaction(String messageId, String reaction, EMAError error) {
        synchronized (StandInServer.class) {
            if (check(messageId, reaction, error)) {
                Map<String, Set<String>> byReaction = StandInServer.reactions.get(messageId);
                if (byReaction == null) {
                    byReaction = new LinkedHashMap<>();
                    StandInServer.reactions.put(messageId, byReaction);
                }
                Set<String> users = byReaction.get(reaction);
                if (users == null) {
                    users = new LinkedHashSet<>();
                    byReaction.put(reaction, users);
                }
                if (!users.add(StandInServer.currentUser)) {
                    error.set(EMAError.GENERAL_ERROR, "Reaction already added");
                }
            }
        }
    }

    public void nativeRemoveReaction(String messageId, String reaction, EMAError error) {
        synchronized (StandInServer.class) {
            if (check(messageId, reaction, error)) {
                Map<String, Set<String>> byReaction = StandInServer.reactions.get(messageId);
                Set<String> users = byReaction == null ? null : byReaction.get(reaction);
                if (users == null || !users.remove(StandInServer.currentUser)) {
                    error.set(EMAError.NOT_FOUND, "Reaction not found");
                } else if (users.isEmpty()) {
                    byReaction.remove(reaction);
                }
            }
        }
    }

    /** For each message id, its reactions with the users who added them. */
    public Map<String, Map<String, List<String>>> nativeGetReactionList(List<String> messageIds, EMAError error) {
        HashMap<String, Map<String, List<String>>> result = new HashMap<>();
        synchronized (StandInServer.class) {
            if (StandInServer.me(error) == null) {
                return result;
            }
            for (String id : messageIds) {
                Map<String, List<String>> lists = new LinkedHashMap<>();
                Map<String, Set<String>> byReaction = StandInServer.reactions.get(id);
                if (byReaction != null) {
                    for (Map.Entry<String, Set<String>> entry : byReaction.entrySet()) {
                        lists.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                    }
                }
                result.put(id, lists);
            }
        }
        return result;
    }

    private static boolean check(String messageId, String reaction, EMAError error) {
        if (StandInServer.me(error) == null) {
            return false;
        }
        if (reaction == null || reaction.isEmpty()) {
            error.set(EMAError.INVALID_PARAM, "Reaction is empty");
            return false;
        }
        if (EMAChatManager.find(messageId) == null) {
            error.set(EMAError.NOT_FOUND, "Message not found: " + messageId);
            return false;
        }
        return true;
    }
}
