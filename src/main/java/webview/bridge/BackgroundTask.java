/*
 * A Runnable that holds one deferred job and its inputs in generic fields and performs that job
 * when run, chosen by kind. Kinds 0 and 1 forward a web view error code and two strings to the
 * client's api object along with a reply tag. Kind 2 starts an update of the user's own info on
 * the user info manager's executor. Any other kind, which the ChatAdapter constructor sets to 3,
 * fetches a reaction list and reports success or failure to a callback. Each constructor decides
 * which types go into target, payload and extra, and run's casts succeed only when the matching
 * constructor was used.
 */
package webview.bridge;

import app.chat.ChatAdapter;
import app.chat.ChatClient;
import app.checkout.PluginUtils;
import app.task.ChatTask;

import contact.task.ChatUserHelper;
import contact.task.ConversationCallback;
import contact.task.ResultCallbackAdapter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.measurement.ChatManagerWrapper;
import com.hyphenate.chat.adapter.EMAError;

import errors.ChatException;

import callback.ContactCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class BackgroundTask implements Runnable
{
    public final Object payload;
    public final String key;
    public final Object target;
    /**
     * Numeric argument: the error code for kinds 0 and 1, a value that must be non-zero for kind
     * 2, and the chat type for reaction lists.
     */
    public final int count;
    // 0 and 1 forward a web view error, 2 updates the own user info, 3 loads a reaction list
    public final int kind;
    public final Serializable extra;

    /**
     * Kind 2: value is stored as extra and later passed on as a String, and the callback is
     * wrapped together with key when run.
     */
    public BackgroundTask(final int count, final ChatUserHelper chatUserHelper, final String key, final String value, final ContactCallback contactCallback) {
        this.kind = 2;
        this.target = chatUserHelper;
        this.payload = contactCallback;
        this.key = key;
        this.count = count;
        this.extra = value;
    }

    public BackgroundTask(final ChatAdapter target, final ConversationCallback payload, final ArrayList extra, final int count, final String key) {
        this.kind = 3;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.count = count;
        this.key = key;
    }

    /**
     * The caller supplies kind here; kind 0 expects target to be a JsInterfaceBinding and kind 1 a
     * JsInterfaceHolder.
     */
    public BackgroundTask(final WebViewClient target, final WebView payload, final int count, final String key, final String extra, final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.count = count;
        this.key = key;
        this.extra = extra;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                // Widened to long for the api call; for example, a count of -2 becomes -2L.
                final long errorCode = this.count;
                final JsCallbackTag reply = new JsCallbackTag(2);
                // For kind 0 the target must be a JsInterfaceBinding, or the cast throws.
                final JsInterfaceBinding client = (JsInterfaceBinding)this.target;
                client.api.onReceivedError(client, (WebView)this.payload, errorCode, this.key, (String)this.extra, reply);
                return;
            }
            case 1: {
                final long errorCode2 = this.count;
                final JsCallbackTag reply2 = new JsCallbackTag(3);
                // For kind 1 the target must be a JsInterfaceHolder, or this cast throws.
                final JsInterfaceHolder client2 = (JsInterfaceHolder)this.target;
                client2.api.onReceivedError(client2, (WebView)this.payload, errorCode2, this.key, (String)this.extra, reply2);
                return;
            }
            case 2: {
                ((ChatUserHelper)this.target).getClass();
                // The caller's ContactCallback and key are wrapped into the callback that both the
                // early error below and the queued task use.
                final M1_2 callback = new ResultCallbackAdapter((ContactCallback)this.payload, this.key, 27);
                final ChatManagerWrapper userInfoManager = ChatClient.getInstance().userInfoManager();
                userInfoManager.getClass();
                PluginUtils.debugLog("EMUserInfoManager", "start updateOwnInfoByAttribute");
                final int count = this.count;
                // A zero count fails at once with an invalid-parameter error and nothing is
                // queued; any other value, such as 3, goes with extra to a task on the manager's
                // executor.
                if (count == 0) {
                    PluginUtils.debugLog("EMUserInfoManager", "fetchUserInfoByUserId attribute is null");
                    callback.onChatError(EMAError.INVALID_PARAM, "attribute is null");
                }
                else {
                    ((ExecutorService)userInfoManager.q).execute(new ChatTask(userInfoManager, count, (String)this.extra, callback, 6));
                }
                return;
            }
            default: {
                final ArrayList list = (ArrayList)this.extra;
                final int chatType = this.count;
                final String groupId = this.key;
                final ChatAdapter chatAdapter = (ChatAdapter)this.target;
                final ConversationCallback conversationCallback = (ConversationCallback)this.payload;
                try {
                    // The fetch runs on the thread that runs this task, not on another executor.
                    conversationCallback.onSuccess(chatAdapter.getReactionList(chatType, groupId, list));
                }
                catch (ChatException ex) {
                    // A ChatException is logged with its code and description and then passed to
                    // onError instead of onSuccess.
                    final int errorCode3 = ex.errorCode;
                    final String message = ex.description;
                    PluginUtils.errorLog("EMChatManager", "asyncGetReactionList error code:" + errorCode3 + ",error message:" + message);
                    conversationCallback.onError(errorCode3, message);
                }
                return;
            }
        }
    }
}
