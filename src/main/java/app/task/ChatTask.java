/*
 * Runs on a worker to update one field of the current user's own info through the native user-info
 * manager held in the wrapper. The key is StatusUtils.fromValue(attribute), and the one-entry JSON
 * object with the value is sent as a string while the native call fills an EMAError. The callback
 * is told once: success with the native result string, or an error code and message, including the
 * general error code when the JSON cannot be built.
 */
package app.task;

import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.measurement.ChatManagerWrapper;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAUserInfoManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.parcel.StatusUtils;

/** Kind 6: sets one attribute of the user's own info (attribute is its 1-based type code) and reports to the callback. */
public final class ChatTask implements Runnable {
    public final ChatManagerWrapper manager;
    public final int attribute;
    public final String value;
    public final M1_2 callback;
    public final int kind;

    public ChatTask(ChatManagerWrapper manager, int attribute, String value, M1_2 callback, int kind) {
        this.manager = manager;
        this.attribute = attribute;
        this.value = value;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        EMAError error = new EMAError();
        String result;
        try {
            JSONObject info = new JSONObject().put(StatusUtils.fromValue(attribute), value);
            result = ((EMAUserInfoManager) manager.p).nativeUpdateOwnInfo(info.toString(), error);
        } catch (JSONException e) {
            callback.onChatError(EMAError.GENERAL_ERROR, e.getMessage());
            return;
        }
        // Code 0 means the native call succeeded; any other code is passed on with its native
        // message.
        if (error.nativeErrCode() == 0) {
            callback.onChatSuccess(result);
        } else {
            callback.onChatError(error.nativeErrCode(), error.nativeErrMsg());
        }
    }
}
