/*
 * Runs one of many unrelated jobs chosen by the integer kind, with owner, arg, text and extra cast
 * to whatever that kind needs, so every creator must put its values in the slots its kind reads.
 * Kinds 0 to 4 drive a measurement service client: 0 checks availability and then queues a kind 4
 * task that bundles an event and hands the bytes to a receiver, 1 and 2 queue a ServiceTask, and 3
 * fetches trigger URIs into a shared AtomicReference. Kind 5 logs an event, kinds 6 to 16 call a
 * native chat manager and report to a callback, 17 sends on a bridge channel, and any other kind
 * closes a menu and may open an item.
 */
package app.task;

import android.os.Bundle;
import android.os.RemoteException;

import availability.ApiAvailability;
import bridge.BridgeHolder;
import contact.task.ConversationCallback;
import contact.task.UserInfoCallback;
import app.chat.ChatAdapter;
import app.chat.ChatMessageItem;
import app.chat.TextMessageContent;
import app.chat.UserInfoRequest;
import chatroom.ChatRoomManager;
import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAChatRoom;
import com.hyphenate.chat.adapter.EMAChatRoomManager;
import com.hyphenate.chat.adapter.EMAContactManager;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAGroup;
import com.hyphenate.chat.adapter.EMAGroupManager;
import com.hyphenate.chat.adapter.EMAUserInfoManager;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.chat.adapter.message.EMAMessageBody;
import common.Preconditions;
import dynamite.DynamiteHandle;
import errors.ChatException;
import app.callback.ChatCallback;
import app.manager.NativeManagerWrapper;
import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuInfo;
import menu.MenuModel;
import app.checkout.PluginUtils;
import popup.PopupHelper;
import app.parcel.StatusUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; values 0 to 17 have their own case and any other value reaches
     * the menu handling in default.
     */
    public final int kind;
    public final Object extra;
    public final Object text;
    public final Object arg;
    public final Object owner;

    /**
     * The three general constructors differ only in parameter order and static types, so a caller
     * must match the slot each kind reads in run; for example kind 9 reads its callback from arg
     * while kind 6 reads it from extra.
     */
    public DispatchTask(Object owner, Object arg, Object extra, Object text, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.extra = extra;
        this.text = text;
        this.owner = owner;
    }

    public DispatchTask(Object owner, Object arg, String text, Serializable extra, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.text = text;
        this.extra = extra;
        this.owner = owner;
    }

    /**
     * Always builds a kind 4 task; case 0 uses it to pass the event, the string and the receiver
     * on to the bundling step.
     */
    public DispatchTask(AppMeasurementImpl owner, EventParcel extra, String text,
            com.google.android.gms.internal.measurement.X_2 arg) {
        this.kind = 4;
        this.extra = extra;
        this.text = text;
        this.arg = arg;
        this.owner = owner;
    }

    public DispatchTask(Object owner, String text, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.text = text;
        this.arg = arg;
        this.extra = extra;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AppMeasurementImpl client = ((AppMeasurementDynamiteService) this.owner).c.serviceClient();
                // Both checks run before any work; the same pair opens kinds 1 and 2.
                client.checkOnWorkerThread();
                client.checkInitialized();
                MeasurementComponent component = client.component();
                int resultCode = ApiAvailability.INSTANCE.getAvailability(((AppContext) component.app).context, 12451000);
                com.google.android.gms.internal.measurement.X_2 receiver =
                        (com.google.android.gms.internal.measurement.X_2) this.arg;
                // Only a result of 0 lets the event go on to bundling; any other value is logged
                // and answered at once.
                if (resultCode != 0) {
                    client.logger().warning.log("Not bundling data. Service unavailable or out of date");
                    // The receiver is answered in this branch too, with an empty array, so it gets
                    // a reply whether or not bundling happens.
                    client.component().returnBytes(receiver, new byte[0]);
                } else {
                    EventParcel eventParcel = (EventParcel) this.extra;
                    String string = (String) this.text;
                    // The bundling itself is queued as a kind 4 task on the client instead of
                    // calling the service here.
                    client.enqueue(new DispatchTask(client, eventParcel, string, receiver));
                }
                return;
            }
            case 1: {
                AppMeasurementImpl client = ((AppContext) ((ServiceHolder) this.owner).context).serviceClient();
                client.checkOnWorkerThread();
                client.checkInitialized();
                // The AppInfo is built here, after the thread and initialization checks, and is
                // carried by the queued task.
                AppInfo appInfo = client.buildAppInfo(false);
                AtomicReference reference = (AtomicReference) this.arg;
                String string = (String) this.text;
                String other = (String) this.extra;
                // Kind 1 passes the AtomicReference for the result; kind 2 below passes the
                // receiver instead, which selects a different ServiceTask constructor.
                client.enqueue(new ServiceTask(client, reference, string, other, appInfo, 0));
                return;
            }
            case 2: {
                AppMeasurementImpl client = ((AppMeasurementDynamiteService) this.owner).c.serviceClient();
                client.checkOnWorkerThread();
                client.checkInitialized();
                AppInfo appInfo = client.buildAppInfo(false);
                String other = (String) this.extra;
                com.google.android.gms.internal.measurement.X_2 receiver =
                        (com.google.android.gms.internal.measurement.X_2) this.arg;
                String string = (String) this.text;
                client.enqueue(new ServiceTask(client, string, other, appInfo, receiver));
                return;
            }
            case 3: {
                AtomicReference reference = (AtomicReference) this.arg;
                // The lock is the reference itself, and notify runs in the finally block while
                // this monitor is held, as notify requires. A thread waiting on the reference is
                // therefore woken after success, after the not-connected log and after a
                // RemoteException alike.
                synchronized (reference) {
                    try {
                        // Lets the RemoteException handler compile.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        AppMeasurementImpl client = (AppMeasurementImpl) this.owner;
                        RemoteMeasurementService service = client.service;
                        // With no bound service the reference keeps its previous value and only an
                        // error is logged.
                        if (service != null) {
                            AppInfo appInfo = (AppInfo) this.extra;
                            ((AtomicReference) this.arg).set(service.getTriggerUris(appInfo, (Bundle) this.text));
                            ((AppMeasurementImpl) this.owner).onServiceUsed();
                        } else {
                            client.logger().error.log("Failed to get trigger URIs; not connected to service");
                        }
                    } catch (RemoteException exception) {
                        ((AppMeasurementImpl) this.owner).logger().error.logWithCause(exception,
                                "Failed to get trigger URIs; remote exception");
                    } finally {
                        ((AtomicReference) this.arg).notify();
                    }
                }
                return;
            }
            case 4: {
                com.google.android.gms.internal.measurement.X_2 receiver =
                        (com.google.android.gms.internal.measurement.X_2) this.arg;
                AppMeasurementImpl client = (AppMeasurementImpl) this.owner;
                // Stays null unless the service answers, so the receiver gets null when no service
                // is bound or the call throws RemoteException.
                byte[] bytes = null;
                try {
                    // Lets the RemoteException handler compile.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    RemoteMeasurementService service = client.service;
                    if (service != null) {
                        bytes = service.bundleEvent((EventParcel) this.extra, (String) this.text);
                        client.onServiceUsed();
                    } else {
                        client.logger().error.log("Discarding data. Failed to send event to service to bundle");
                    }
                } catch (RemoteException exception) {
                    client.logger().error.logWithCause(exception, "Failed to send event to the service to bundle");
                } finally {
                    // Runs on every path out of the try, so the receiver is handed whatever bytes
                    // were obtained, possibly null.
                    client.component().returnBytes(receiver, bytes);
                }
                return;
            }
            case 5: {
                DynamiteHandle dynamiteHandle = (DynamiteHandle) this.owner;
                // Both event creation and logging go through the handle's delegate.
                EventFactory eventFactory = ((AppMeasurementDelegate) dynamiteHandle.delegate).eventFactory();
                AppMeasurementDelegate delegate = (AppMeasurementDelegate) dynamiteHandle.delegate;
                delegate.clock().getClass();
                // The event time is the wall-clock time when the task runs, not when it was
                // queued.
                long currentTimeMillis = System.currentTimeMillis();
                // arg and extra supply the string and the Bundle for the event; the origin is
                // fixed to "auto".
                EventParcel eventParcel = eventFactory.createEvent((String) this.arg, (Bundle) this.extra, "auto",
                        currentTimeMillis, false);
                // Stops a null event before it reaches logEvent, which takes text as its second
                // argument.
                Preconditions.checkNotNull(eventParcel);
                delegate.logEvent(eventParcel, (String) this.text);
                return;
            }
            case 6: {
                // In kinds 6, 7, 8, 11 and 12 the callback sits in extra; in 9, 13, 14 and 15 it
                // sits in arg.
                M1_2 callback = (ConversationCallback) this.extra;
                ChatAdapter adapter = (ChatAdapter) this.owner;
                try {
                    if (false) {
                        throw (ChatException) null;
                    }
                    EMAError error = new EMAError();
                    EMAMessage message = ((EMAChatManager) adapter.chatManager).nativeModifyMessage((String) this.text,
                            (EMAMessageBody) ((TextMessageContent) this.arg).body, error);
                    // Any ChatException raised in the try, including one from this check, is
                    // turned into onChatError by the catch below.
                    ChatAdapter.checkError(error);
                    // The native call can return no message without setting an error; that case is
                    // reported as GENERAL_ERROR instead of passing null on.
                    if (message == null) {
                        callback.onChatError(EMAError.GENERAL_ERROR, "emaMessage is empty");
                    } else {
                        callback.onChatSuccess(ChatMessageItem.of(message));
                    }
                } catch (ChatException chatException) {
                    callback.onChatError(chatException.errorCode, chatException.description);
                }
                return;
            }
            case 7: {
                M1_2 callback = (ConversationCallback) this.extra;
                ChatRoomManager holder = (ChatRoomManager) this.owner;
                try {
                    if (false) {
                        throw (ChatException) null;
                    }
                    EMAError error = new EMAError();
                    // text and arg go to the native call as its string and its list.
                    EMAChatRoom room = ((EMAChatRoomManager) holder.nativeManager)
                            .nativeAddToWhiteList((String) this.text, (ArrayList) this.arg, error);
                    ChatRoomManager.checkError(error);
                    // The returned room is given to a new EMAChatRoom that is then dropped, and
                    // success is reported with null rather than a room.
                    new EMAChatRoom().nativeInit(room);
                    callback.onChatSuccess(null);
                } catch (ChatException chatException) {
                    callback.onChatError(chatException.errorCode, chatException.description);
                }
                return;
            }
            case 8: {
                M1_2 callback = (ConversationCallback) this.extra;
                ChatRoomManager holder = (ChatRoomManager) this.owner;
                try {
                    if (false) {
                        throw (ChatException) null;
                    }
                    EMAError error = new EMAError();
                    // Same shape as kind 7 but with the removal call; the callback again gets null
                    // on success.
                    EMAChatRoom room = ((EMAChatRoomManager) holder.nativeManager)
                            .nativeRemoveFromWhiteList((String) this.text, (ArrayList) this.arg, error);
                    ChatRoomManager.checkError(error);
                    new EMAChatRoom().nativeInit(room);
                    callback.onChatSuccess(null);
                } catch (ChatException chatException) {
                    callback.onChatError(chatException.errorCode, chatException.description);
                }
                return;
            }
            case 9: {
                M1_2 callback = (M1_2) this.arg;
                try {
                    // applyToMembers receives the manager, text and the list from extra, and its
                    // result goes to onChatSuccess unchanged.
                    callback.onChatSuccess(ChatRoomManager.applyToMembers((ChatRoomManager) this.owner, (String) this.text,
                            (ArrayList) this.extra));
                } catch (ChatException chatException) {
                    callback.onChatError(chatException.errorCode, chatException.description);
                }
                return;
            }
            case 10: {
                // This branch reports through ChatCallback's onSuccess and onError rather than the
                // onChatError and onChatSuccess pair.
                ChatCallback callback = (ChatCallback) this.extra;
                NativeManagerWrapper adapter = (NativeManagerWrapper) this.owner;
                try {
                    EMAError error = new EMAError();
                    ((EMAContactManager) adapter.nativeManager).nativeSetContactRemark((String) this.text,
                            (String) this.arg, error);
                    // Success is reported only after the contact error check passes; text is
                    // passed first and arg second to the native remark call.
                    NativeManagerWrapper.checkContactError(error);
                    callback.onSuccess();
                } catch (ChatException chatException) {
                    callback.onError(chatException.errorCode, chatException.description);
                }
                return;
            }
            case 11: {
                M1_2 callback = (ConversationCallback) this.extra;
                try {
                    if (false) {
                        throw (ChatException) null;
                    }
                    NativeManagerWrapper adapter = (NativeManagerWrapper) this.owner;
                    String groupId = (String) this.text;
                    String reason = (String) this.arg;
                    EMAError error = new EMAError();
                    // A null value from arg is replaced by an empty string before the native call.
                    String inviter = reason == null ? "" : reason;
                    EMAGroup group = ((EMAGroupManager) adapter.nativeManager).nativeacceptInvitationFromGroup(groupId, inviter, error);
                    NativeManagerWrapper.checkGroupError(error);
                    // Each group branch converts the returned native group with groupInfo before
                    // reporting success.
                    callback.onChatSuccess(NativeManagerWrapper.groupInfo(group));
                    return;
                } catch (ChatException chatException) {
                    callback.onChatError(chatException.errorCode, chatException.description);
                    return;
                }
            }
            case 12: {
                M1_2 callback = (ConversationCallback) this.extra;
                try {
                    if (false) {
                        throw (ChatException) null;
                    }
                    NativeManagerWrapper adapter = (NativeManagerWrapper) this.owner;
                    String groupId = (String) this.text;
                    String newOwner = (String) this.arg;
                    EMAError error = new EMAError();
                    // Here text comes first and arg second, while kinds 13 to 15 take their second
                    // value from extra.
                    EMAGroup group = ((EMAGroupManager) adapter.nativeManager).nativeTransferGroupOwner(groupId, newOwner, error);
                    NativeManagerWrapper.checkGroupError(error);
                    callback.onChatSuccess(NativeManagerWrapper.groupInfo(group));
                    return;
                } catch (ChatException chatException) {
                    callback.onChatError(chatException.errorCode, chatException.description);
                    return;
                }
            }
            case 13: {
                M1_2 callback = (ConversationCallback) this.arg;
                try {
                    if (false) {
                        throw (ChatException) null;
                    }
                    NativeManagerWrapper adapter = (NativeManagerWrapper) this.owner;
                    String groupId = (String) this.text;
                    // The second string comes from extra because arg holds the callback.
                    String admin = (String) this.extra;
                    EMAError error = new EMAError();
                    EMAGroup group = ((EMAGroupManager) adapter.nativeManager).nativeAddGroupAdmin(groupId, admin, error);
                    NativeManagerWrapper.checkGroupError(error);
                    callback.onChatSuccess(NativeManagerWrapper.groupInfo(group));
                    return;
                } catch (ChatException chatException) {
                    callback.onChatError(chatException.errorCode, chatException.description);
                    return;
                }
            }
            case 14: {
                M1_2 callback = (ConversationCallback) this.arg;
                try {
                    if (false) {
                        throw (ChatException) null;
                    }
                    NativeManagerWrapper adapter = (NativeManagerWrapper) this.owner;
                    String groupId = (String) this.text;
                    String admin = (String) this.extra;
                    EMAError error = new EMAError();
                    // Same shape as kind 13 but with the admin removal call.
                    EMAGroup group = ((EMAGroupManager) adapter.nativeManager).nativeRemoveGroupAdmin(groupId, admin, error);
                    NativeManagerWrapper.checkGroupError(error);
                    callback.onChatSuccess(NativeManagerWrapper.groupInfo(group));
                    return;
                } catch (ChatException chatException) {
                    callback.onChatError(chatException.errorCode, chatException.description);
                    return;
                }
            }
            case 15: {
                M1_2 callback = (ConversationCallback) this.arg;
                try {
                    if (false) {
                        throw (ChatException) null;
                    }
                    NativeManagerWrapper adapter = (NativeManagerWrapper) this.owner;
                    String groupId = (String) this.text;
                    // extra carries the member list passed to the unmute call.
                    ArrayList members = (ArrayList) this.extra;
                    EMAError error = new EMAError();
                    EMAGroup group = ((EMAGroupManager) adapter.nativeManager).nativeUnMuteGroupMembers(groupId, members, error);
                    NativeManagerWrapper.checkGroupError(error);
                    callback.onChatSuccess(NativeManagerWrapper.groupInfo(group));
                    return;
                } catch (ChatException chatException) {
                    callback.onChatError(chatException.errorCode, chatException.description);
                    return;
                }
            }
            case 16: {
                EMAError error = new EMAError();
                ArrayList userIds = new ArrayList<>();
                // arg holds the user ids and extra the attribute codes; each code becomes an
                // attribute through StatusUtils.fromValue before both lists go to the native
                // fetch, so ids {"a", "b"} become the list [a, b].
                String[] ids = (String[]) this.arg;
                Collections.addAll(userIds, ids);
                ArrayList attributes = new ArrayList<>();
                int[] attributeValues = (int[]) this.extra;
                for (int value : attributeValues) {
                    attributes.add(StatusUtils.fromValue(value));
                }
                PluginUtils.debugLog("EMUserInfoManager",
                        "fetchUserInfoByAttribute param: " + userIds.toString() + "  " + attributes.toString());
                String response = ((EMAUserInfoManager) ((com.google.android.gms.internal.measurement.ChatManagerWrapper) this.owner).p)
                        .nativeFetchUserInfoByAttribute(userIds, attributes, error);
                PluginUtils.debugLog("EMUserInfoManager", "fetchUserInfoByAttribute response: " + response);
                UserInfoCallback callback = (UserInfoCallback) this.text;
                // An error code of 0 means success; any other code goes to onChatError with the
                // native message and is then logged.
                if (error.nativeErrCode() == 0) {
                    PluginUtils.debugLog("EMUserInfoManager", "fetchUserInfoByAttribute success");
                    HashMap map = new HashMap<>();
                    // A null or empty response reports onSuccess(null), not an empty map.
                    if (response != null && response.length() > 0) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int length = ids.length;
                            // Walks the requested ids rather than the response keys, so ids
                            // missing from the JSON are skipped and keys that were not requested
                            // are ignored; requesting a and b when only a is present gives a
                            // one-entry map.
                            for (int i = 0; i < length; i++) {
                                String userId = ids[i];
                                JSONObject jsonObject = object.optJSONObject(userId);
                                if (jsonObject != null) {
                                    UserInfoRequest userInfoRequest = new UserInfoRequest();
                                    // optString yields an empty string for an absent key, so
                                    // missing fields become empty strings rather than null.
                                    userInfoRequest.nickname = jsonObject.optString("nickname");
                                    String gender = jsonObject.optString("gender");
                                    // gender is parsed only when non-empty; otherwise the request
                                    // keeps its default gender.
                                    if (gender != null && gender.length() > 0) {
                                        userInfoRequest.gender = Integer.valueOf(gender);
                                    }
                                    userInfoRequest.mail = jsonObject.optString("mail");
                                    userInfoRequest.phone = jsonObject.optString("phone");
                                    userInfoRequest.sign = jsonObject.optString("sign");
                                    userInfoRequest.avatarUrl = jsonObject.optString("avatarurl");
                                    userInfoRequest.ext = jsonObject.optString("ext");
                                    userInfoRequest.birth = jsonObject.optString("birth");
                                    userInfoRequest.userId = userId;
                                    map.put(userId, userInfoRequest);
                                }
                            }
                        } catch (JSONException jsonException) {
                            // A parse failure reports GENERAL_ERROR and returns before onSuccess,
                            // discarding any entries already collected.
                            callback.onChatError(EMAError.GENERAL_ERROR, jsonException.getMessage());
                            return;
                        }
                        callback.onSuccess(map);
                    } else {
                        PluginUtils.debugLog("EMUserInfoManager", "fetchUserInfoByAttribute response is null ");
                        callback.onSuccess(null);
                    }
                } else {
                    callback.onChatError(error.nativeErrCode(), error.nativeErrMsg());
                    PluginUtils.errorLog("EMUserInfoManager",
                            "fetchUserInfoByAttribute failed error:" + error.nativeErrCode() + "  errorMessage:"
                            + error.nativeErrMsg());
                }
                return;
            }
            case 17: {
                try {
                    ((BridgeHolder) this.owner).channel.send((String) this.text, (String) this.arg, this.extra);
                } catch (Exception exception) {
                    // Any exception from the send is printed and swallowed, so run returns
                    // normally and the caller sees no error.
                    exception.printStackTrace();
                }
                return;
            }
            default: {
                MenuInfo menuInfo = (MenuInfo) this.arg;
                // closeImmediately is true only for the duration of close(false) and is reset
                // right after.
                if (menuInfo != null) {
                    PopupHelper popupHelper = (PopupHelper) this.owner;
                    ((CascadingPopup) popupHelper.popup).closeImmediately = true;
                    menuInfo.menu.close(false);
                    ((CascadingPopup) popupHelper.popup).closeImmediately = false;
                }
                MenuEntry item = (MenuEntry) this.extra;
                // extra must not be null; the item's action runs only when it is enabled and has a
                // submenu, with no view and the fixed value 4.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((MenuModel) this.text).performItemAction(item, null, 4);
                }
                return;
            }
        }
    }
}
