// Stand-in for the native chat library (JNI adapter); see StandInServer.
package com.hyphenate.chat.adapter;

import android.util.Log;

import com.hyphenate.chat.adapter.message.EMAMessage;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** The SDK settings as the native side holds them; the log calls go to android.util.Log. */
public class EMAChatConfig {
    String appKey, accessToken = "";
    private String rootPath, workPath, sdkVersion, osVersion, appId, logPath, downloadPath;
    private String chatServer, restServer, chatDomain, groupDomain, dnsUrl, deviceName, deviceReason;
    private int chatPort = -1, customOSPlatform = -1, areaCode;
    private boolean requireReadAck, requireDeliveryAck, autoAccept = true, deleteMessageAsExitGroup = true,
            chatroomOwnerLeaveAllowed = true, deleteMessageAsExitChatRoom = true, autoAcceptGroupInvitation = true,
            enableDnsConfig = true, sortMessageByServerTime = true, usingHttpsOnly, transferAttachments = true,
            autodownloadThumbnail = true, enableStatistics, loadEmptyConversations, useReplacedMessageContents,
            callbackSendMessageInMessageListener, regardImportedMsgAsRead, enableTLSConnection, autoConversationLoaded = true;

    public void nativeInit(String rootPath, String workPath, String appKey) {
        this.rootPath = rootPath;
        this.workPath = workPath;
        this.appKey = appKey;
    }

    public static void nativeLogE(String tag, String msg) { Log.e(tag, msg); }
    public static void nativeLogW(String tag, String msg) { Log.w(tag, msg); }
    public static void nativeLogD(String tag, String msg) { Log.d(tag, msg); }
    public static void nativeLogI(String tag, String msg) { Log.i(tag, msg); }

    public String nativegetAppKey() { return appKey; }
    public String nativegetAccessToken(boolean refresh) { return accessToken; }
    public String nativegetChatAddress() { return chatServer; }
    public String nativegetRestServer() { return restServer; }

    /** The REST base: https only when asked for or set, else the scheme the server has. */
    public String nativegetBaseUrl(boolean https, boolean withAppKeyPath) {
        String server = restServer == null ? "" : restServer;
        if (!server.contains("://")) {
            server = (https || usingHttpsOnly ? "https://" : "http://") + server;
        }
        return withAppKeyPath && appKey != null ? server + "/" + appKey.replace('#', '/') : server;
    }

    /**
     * In this stub these setters and getters only store and return fields, while in the SDK they
     * are native calls into the chat core.
     */
    public void nativeSetSDKVersion(String v) { sdkVersion = v; }
    public void nativeSetOSVersion(String v) { osVersion = v; }
    public void nativeSetAppId(String v) { appId = v; }
    public void nativesetLogPath(String v) { logPath = v; }
    public void nativesetDownloadPath(String v) { downloadPath = v; }
    public void nativesetChatServer(String v) { chatServer = v; }
    public void nativesetRestServer(String v) { restServer = v; }
    public void nativesetChatDomain(String v) { chatDomain = v; }
    public void nativesetGroupDomain(String v) { groupDomain = v; }
    public void nativeSetDnsUrl(String v) { dnsUrl = v; }
    public String nativeGetDnsUrl() { return dnsUrl; }
    public void nativesetDeviceName(String v) { deviceName = v; }
    public String nativeGetDeviceName() { return deviceName; }
    public void nativesetDeviceReason(String v) { deviceReason = v; }
    public String nativeGetDeviceReason() { return deviceReason; }
    public void nativesetChatPort(int v) { chatPort = v; }
    public void nativeCustomOSPlatform(int v) { customOSPlatform = v; }
    public int nativeGetCustomOSPlatform() { return customOSPlatform; }
    public void nativeSetAreaCode(int v) { areaCode = v; }

    /** No heartbeat parameters are set on this service, so the SDK's own interval search runs. */
    public boolean nativeHasHeartBeatCustomizedParams() { return false; }
    public void nativeGetWifiHeartBeatCustomizedParams(AtomicInteger min, AtomicInteger max, AtomicInteger def) { }
    public void nativeGetMobileHeartBeatCustomizedParams(AtomicInteger min, AtomicInteger max, AtomicInteger def) { }

    public void nativesetRequireReadAck(boolean v) { requireReadAck = v; }
    public boolean nativegetRequireReadAck() { return requireReadAck; }
    public void nativesetRequireDeliveryAck(boolean v) { requireDeliveryAck = v; }
    public boolean nativegetRequireDeliveryAck() { return requireDeliveryAck; }
    public void nativesetAutoAccept(boolean v) { autoAccept = v; }
    public boolean nativegetAutoAccept() { return autoAccept; }
    public void nativesetDeleteMessageAsExitGroup(boolean v) { deleteMessageAsExitGroup = v; }
    public boolean nativegetDeleteMessageAsExitGroup() { return deleteMessageAsExitGroup; }
    public void nativesetIsChatroomOwnerLeaveAllowed(boolean v) { chatroomOwnerLeaveAllowed = v; }
    public boolean nativegetIsChatroomOwnerLeaveAllowed() { return chatroomOwnerLeaveAllowed; }
    public void nativesetDeleteMessageAsExitChatRoom(boolean v) { deleteMessageAsExitChatRoom = v; }
    public boolean nativegetDeleteMessageAsExitChatRoom() { return deleteMessageAsExitChatRoom; }
    public void nativesetAutoAcceptGroupInvitation(boolean v) { autoAcceptGroupInvitation = v; }
    public boolean nativegetAutoAcceptGroupInvitation() { return autoAcceptGroupInvitation; }
    public void nativeenableDnsConfig(boolean v) { enableDnsConfig = v; }
    public void nativeSetSortMessageByServerTime(boolean v) { sortMessageByServerTime = v; }
    public boolean nativeGetSortMessageByServerTime() { return sortMessageByServerTime; }
    public void nativeSetUsingHttpsOnly(boolean v) { usingHttpsOnly = v; }
    public boolean nativeGetUsingHttpsOnly() { return usingHttpsOnly; }
    public void nativeSetTransferAttachments(boolean v) { transferAttachments = v; }
    public boolean nativeGetTransferAttachments() { return transferAttachments; }
    public void nativeSetAutodownloadThumbnail(boolean v) { autodownloadThumbnail = v; }
    public boolean nativeGetAutodownloadThumbnail() { return autodownloadThumbnail; }
    public void nativeSetEnableStatistics(boolean v) { enableStatistics = v; }
    public boolean nativeIsEnableStatistics() { return enableStatistics; }
    public void nativeSetLoadEmptyConversations(boolean v) { loadEmptyConversations = v; }
    public boolean nativeIsLoadEmptyConversations() { return loadEmptyConversations; }
    public void nativeSetUseReplacedMessageContents(boolean v) { useReplacedMessageContents = v; }
    public boolean nativeIsUseReplacedMessageContents() { return useReplacedMessageContents; }
    public void nativeSetCallbackSendMessageInMessageListener(boolean v) { callbackSendMessageInMessageListener = v; }
    public boolean nativeIsCallbackSendMessageInMessageListener() { return callbackSendMessageInMessageListener; }
    public void nativeSetRegardImportedMsgAsRead(boolean v) { regardImportedMsgAsRead = v; }
    public boolean nativeRegardImportedMsgAsRead() { return regardImportedMsgAsRead; }
    public void nativeSetEnableTLSConnection(boolean v) { enableTLSConnection = v; }
    public boolean nativeIsEnableTLSConnection() { return enableTLSConnection; }
    public void nativesetAutoConversationLoaded(boolean v) { autoConversationLoaded = v; }
    public boolean nativegetAutoConversationLoaded() { return autoConversationLoaded; }

    /** Stores the messages in their conversations of the logged-in user. */
    public void nativeImportMessages(ArrayList<EMAMessage> messages) {
        synchronized (StandInServer.class) {
            StandInServer.Account me = StandInServer.me(new EMAError());
            if (me == null) {
                return;
            }
            for (EMAMessage message : messages) {
                if (message == null) {
                    continue;
                }
                String peer = StandInServer.currentUser.equals(message.from) ? message.to : message.from;
                StandInServer.Conversation conversation = me.conversations.get(peer);
                if (conversation == null) {
                    conversation = new StandInServer.Conversation(peer, message.chatType);
                    me.conversations.put(peer, conversation);
                }
                conversation.messages.add(message);
            }
        }
    }
}
