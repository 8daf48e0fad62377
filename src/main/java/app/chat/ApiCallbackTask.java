/*
 * Runs one chat SDK request when executed, with the branch chosen by kind: 0 and 1 unsubscribe
 * from or fetch presence, 2 and 3 set or read push silent mode, 4 and 5 update the own user info
 * or fetch other users' info, 6 feeds a result collector, and any other kind forwards two strings
 * to a dispatcher's delegate. Target, payload and callback are untyped and cast per branch, so a
 * caller must pair each kind with matching object types or run throws ClassCastException. Native
 * calls report through a fresh EMAError whose code is 0 on success, and the branch picks the
 * callback's success or error method from that code.
 */
package app.chat;

import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.measurement.ChatManagerWrapper;
import com.hyphenate.chat.adapter.EMAConversation;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAPresenceManager;
import com.hyphenate.chat.adapter.EMAPushManager;
import com.hyphenate.chat.adapter.EMASilentModeItem;
import com.hyphenate.chat.adapter.EMASilentModeParam;
import com.hyphenate.chat.adapter.EMAUserInfoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import contact.task.ConversationCallback;
import contact.task.OwnInfoCallback;
import contact.task.UserInfoCallback;
import app.checkout.PluginUtils;

public final class ApiCallbackTask implements Runnable {
    /**
     * Selects the branch in run; the three-argument constructor always sets 6, and the
     * four-argument one takes any value.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object callback;

    /**
     * The argument order differs from the field order: kind comes last.
     */
    public ApiCallbackTask(Object target, Object payload, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                EMAError error = new EMAError();
                ((EMAPresenceManager) ((presence.PresenceService) target).presenceManager).nativeUnsubscribePresences((ArrayList) payload, error);
                // A zero native error code means success; any other code is passed with its
                // message to onError.
                if (error.nativeErrCode() == 0) {
                    ((ConversationCallback) callback).onSuccess();
                    return;
                } else {
                    ((ConversationCallback) callback).onError(error.nativeErrCode(), error.nativeErrMsg());
                    return;
                }
            case 1:
                EMAError error2 = new EMAError();
                presence.PresenceService service = (presence.PresenceService) target;
                // The native call returns raw presence objects, which toPresenceList converts with
                // the service before they reach the callback.
                List<Object> list = ((EMAPresenceManager) service.presenceManager).nativeFetchPresenceStatus((ArrayList) payload, error2);
                if (error2.nativeErrCode() == 0) {
                    ((ConversationCallback) callback).onSuccess(presence.PresenceService.toPresenceList(service, list));
                    return;
                } else {
                    ((ConversationCallback) callback).onChatError(error2.nativeErrCode(), error2.nativeErrMsg());
                    return;
                }
            case 2:
                M1_2 callback2 = (ConversationCallback) callback;
                ChatManagerWrapper client = (ChatManagerWrapper) target;
                try {
                    // The payload is an AltHolder whose value is the silent-mode parameter applied
                    // to all conversations.
                    EMAError error3 = new EMAError();
                    ((EMAPushManager) client.q).nativeSetSilentModeForAll((EMASilentModeParam) ((AltHolder) payload).value, error3);
                    // Failures arrive through the ChatException catch below. onChatSuccess(null) runs only
                    // when nothing is thrown before it.
                    ChatManagerWrapper.checkError(error3);
                    callback2.onChatSuccess(null);
                } catch (errors.ChatException e) {
                    callback2.onChatError(e.errorCode, e.description);
                }
                return;
            case 3:
                ConversationCallback whiteList = (ConversationCallback) callback;
                ChatManagerWrapper client2 = (ChatManagerWrapper) target;
                try {
                    // The native call takes the conversation ids by kind, each kind's ids joined by
                    // commas: one-to-one chats under "user", the others under "group".
                    StringBuilder users = new StringBuilder();
                    StringBuilder groups = new StringBuilder();
                    Iterator it = ((ArrayList) payload).iterator();
                    while (it.hasNext()) {
                        // Each payload entry is a CacheSync whose value is the native
                        // conversation.
                        EMAConversation conversation = (EMAConversation) ((CacheSync) it.next()).value;
                        StringBuilder ids = conversation.nativeConversationType() == 0 ? users : groups;
                        // Commas go only between ids: conversations u1 and u2 of type 0 and g1 of
                        // any other type give users "u1,u2" and groups "g1".
                        ids.append(ids.length() == 0 ? "" : ",").append(conversation.nativeConversationId());
                    }
                    // Both keys are always sent, with an empty string when no conversation of that
                    // kind was given.
                    HashMap<String, String> conversationTypes = new HashMap<>();
                    conversationTypes.put("user", users.toString());
                    conversationTypes.put("group", groups.toString());
                    EMAError error4 = new EMAError();
                    List<EMASilentModeItem> silentItems = ((EMAPushManager) client2.q).nativeGetSilentModeForConversations(conversationTypes, error4);
                    // An exception from this step skips onSuccess and goes to onChatError in the catch
                    // below.
                    ChatManagerWrapper.checkError(error4);
                    HashMap result = new HashMap();
                    // Each conversation's setting under its id.
                    for (EMASilentModeItem item : silentItems) {
                        // If the native list repeats a conversation id, the later item replaces
                        // the earlier one.
                        result.put(item.conversationId, item);
                    }
                    whiteList.onSuccess(result);
                } catch (errors.ChatException e2) {
                    whiteList.onChatError(e2.errorCode, e2.description);
                }
                return;
            case 4:
                EMAError error5 = new EMAError();
                String ownInfo;
                // The update goes out as one JSON string, and putOpt skips null values, so request
                // fields left null are not sent.
                JSONObject infoJson = new JSONObject();
                UserInfoRequest userInfoRequest = (UserInfoRequest) payload;
                try {
                    infoJson.putOpt("nickname", userInfoRequest.nickname);
                    infoJson.putOpt("avatarurl", userInfoRequest.avatarUrl);
                    infoJson.putOpt("mail", userInfoRequest.mail);
                    infoJson.putOpt("gender", userInfoRequest.gender);
                    infoJson.putOpt("birth", userInfoRequest.birth);
                    infoJson.putOpt("phone", userInfoRequest.phone);
                    infoJson.putOpt("sign", userInfoRequest.sign);
                    infoJson.putOpt("ext", userInfoRequest.ext);
                    PluginUtils.debugLog("EMUserInfoManager", "updateOwnInfo param: " + infoJson.toString());
                    ownInfo = ((EMAUserInfoManager) ((ChatManagerWrapper) target).p).nativeUpdateOwnInfo(infoJson.toString(), error5);
                } catch (Exception e3) {
                    e3.getStackTrace();
                    return;
                }
                OwnInfoCallback callback3 = (OwnInfoCallback) callback;
                try {
                    if (error5.nativeErrCode() == 0) {
                        PluginUtils.debugLog("EMUserInfoManager", "updateOwnInfo success");
                        callback3.onSuccess(ownInfo);
                        return;
                    }
                    PluginUtils.errorLog("EMUserInfoManager", "updateOwnInfo failed error:" + error5.nativeErrCode() + "  errorMessage:" + error5.nativeErrMsg());
                    callback3.onError(error5.nativeErrCode(), error5.nativeErrMsg());
                    return;
                } catch (Exception e3) {
                    e3.getStackTrace();
                    return;
                }
            case 5:
                EMAError error6 = new EMAError();
                // The id array is copied into a list for the native call, which also gets the
                // fixed list of eight attribute names to fetch.
                ArrayList userIdList = new ArrayList();
                String[] userIds = (String[]) payload;
                Collections.addAll(userIdList, userIds);
                ArrayList attributes = new ArrayList();
                attributes.add("nickname");
                attributes.add("mail");
                attributes.add("phone");
                attributes.add("gender");
                attributes.add("avatarurl");
                attributes.add("sign");
                attributes.add("birth");
                attributes.add("ext");
                PluginUtils.debugLog("EMUserInfoManager", "fetchUserInfoByUserId param: " + userIdList.toString() + "  " + attributes.toString());
                String response = ((EMAUserInfoManager) ((ChatManagerWrapper) target).p).nativeFetchUserInfoByAttribute(userIdList, attributes, error6);
                UserInfoCallback callback4 = (UserInfoCallback) callback;
                PluginUtils.debugLog("EMUserInfoManager", "fetchUserInfoByUserId response: " + response);
                if (error6.nativeErrCode() == 0) {
                    PluginUtils.debugLog("EMUserInfoManager", "fetchUserInfoByUserId success");
                    HashMap infoMap = new HashMap();
                    // A null or empty response with a zero error code still counts as success and
                    // is reported below as onSuccess(null).
                    if (response != null && response.length() > 0) {
                        try {
                            JSONObject responseJson = new JSONObject(response);
                            int length = userIds.length;
                            for (int i = 0; i < length; i++) {
                                String userId = userIds[i];
                                // users missing from the response are skipped
                                JSONObject userJson = responseJson.optJSONObject(userId);
                                if (userJson != null) {
                                    UserInfoRequest info = new UserInfoRequest();
                                    info.nickname = userJson.optString("nickname");
                                    // optString gives an empty string for a missing key, so gender
                                    // is left untouched when absent, and a non-numeric value such
                                    // as "male" becomes 0.
                                    String genderValue = userJson.optString("gender");
                                    if (genderValue != null && genderValue.length() > 0) {
                                        try {
                                            info.gender = Integer.parseInt(genderValue);
                                        } catch (Exception ignored) {
                                            info.gender = 0;
                                        }
                                    }
                                    info.mail = userJson.optString("mail");
                                    info.phone = userJson.optString("phone");
                                    info.sign = userJson.optString("sign");
                                    info.avatarUrl = userJson.optString("avatarurl");
                                    info.ext = userJson.optString("ext");
                                    info.birth = userJson.optString("birth");
                                    info.userId = userId;
                                    infoMap.put(userId, info);
                                }
                            }
                        } catch (JSONException parseError) {
                            // Malformed JSON reports GENERAL_ERROR with the parser message instead
                            // of delivering a partial map.
                            callback4.onError(EMAError.GENERAL_ERROR, parseError.getMessage());
                            return;
                        }
                        // The map keys are the requested ids, so an entry in the response for a
                        // user who was not requested is never read.
                        callback4.onSuccess(infoMap);
                        return;
                    }
                    PluginUtils.errorLog("EMUserInfoManager", "fetchUserInfoByUserId response is null");
                    callback4.onSuccess(null);
                    return;
                }
                // On native failure the callback runs before the error is logged.
                callback4.onError(error6.nativeErrCode(), error6.nativeErrMsg());
                PluginUtils.errorLog("EMUserInfoManager", "fetchUserInfoByUserId failed error:" + error6.nativeErrCode() + "  errorMessage:" + error6.nativeErrMsg());
                return;
            case 6:
                collect.ResultCollector listener = (collect.ResultCollector) callback;
                // The payload items are appended to the collector's list before deliver is called
                // with the request's result.
                listener.items.addAll((ArrayList) payload);
                listener.deliver(((dispatch.DispatchRequest) target).result);
                return;
            default:
                try {
                    // Every kind not matched above lands here; when the target's delegate is null
                    // nothing happens, and any exception is printed instead of being thrown.
                    dispatch.Dispatcher dispatcher = ((dispatch.Dispatcher) target).delegate;
                    if (dispatcher != null) {
                        dispatcher.dispatch((String) payload, (String) callback);
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
        }
    }

    /**
     * Builds a kind 6 task, whose payload is the list added to the collector's items.
     */
    public ApiCallbackTask(dispatch.DispatchRequest target, collect.ResultCollector callback, ArrayList payload) {
        this.kind = 6;
        this.target = target;
        this.callback = callback;
        this.payload = payload;
    }
}
