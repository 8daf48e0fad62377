/*
 * Each native chat-room call here takes an EMAError for the call to fill; checkError then hands it
 * to ChatAdapter, which can turn a set error into a ChatException, so a caller gets either a value
 * or an exception. The JSON helpers convert between the native JSON strings and maps.
 */
package chatroom;

import app.chat.ChatAdapter;
import app.chat.ChatRoomWrapper;

import com.hyphenate.chat.adapter.EMAChatRoomManager;
import com.hyphenate.chat.adapter.EMAError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import errors.ChatException;

/** Wraps the native chat-room manager in nativeManager, with the helpers its tasks use. */
public final class ChatRoomManager {
    public final Object nativeManager;

    public ChatRoomManager(Object nativeManager) {
        this.nativeManager = nativeManager;
    }

    public static void checkError(EMAError error) throws ChatException {
        ChatAdapter.checkError(error);
    }

    /** The native JSON object of failed keys as a map; empty for no or bad JSON. */
    public static HashMap parseAttributeResult(String json) {
        HashMap<String, Object> result = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return result;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values are kept as JSONObject.get returns them, so nested values stay JSONObject
                // or JSONArray rather than becoming maps.
                result.put(key, object.get(key));
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    /** The attributes as the JSON object the native call takes; force is passed separately. */
    public static String attributesToJson(HashMap attributes, boolean force) {
        // For example, a map holding color to red gives the string {"color":"red"}.
        return new JSONObject(attributes).toString();
    }

    /** Adds the members to the room and returns the room's new state. */
    public static Object applyToMembers(ChatRoomManager holder, String roomId, ArrayList members) throws ChatException {
        EMAError error = new EMAError();
        ChatRoomWrapper room = new ChatRoomWrapper(((EMAChatRoomManager) holder.nativeManager).nativeAddMembers(roomId, members, error));
        // Checked after the wrapper is built: a failed call still produces a wrapper, but if
        // checkError throws, that wrapper is discarded.
        checkError(error);
        return room;
    }
}
