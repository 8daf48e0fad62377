/*
 * A plain settings holder for ChatClient.init, made of public fields with defaults. Most feature
 * flags start on. The acknowledgement, HTTPS-only, TLS and empty-conversation flags start off,
 * along with the flags for replaced contents, send callbacks and reading imported messages.
 */
package app.chat;

import chat.config.ChatConfigurator;

/**
 * The settings a caller gives ChatClient.init. With a configurator bound, ChatConfigurator reads
 * the settings from that configurator's native config instead. customOSPlatform -1 and imPort 0
 * mean unset.
 */
public class ChatOptions {
    /**
     * Null by default, so the fields below are what configure reads unless a configurator is
     * bound.
     */
    public ChatConfigurator configurator;

    public boolean requireReadAck;
    public boolean requireDeliveryAck;
    public boolean autoAccept = true;
    public boolean deleteMessagesAsExitGroup = true;
    public boolean chatroomOwnerLeaveAllowed = true;
    public boolean deleteMessagesAsExitChatRoom = true;
    public boolean autoAcceptGroupInvitation = true;
    public boolean enableDnsConfig = true;
    public boolean sortMessageByServerTime = true;
    public boolean usingHttpsOnly;
    public boolean transferAttachments = true;
    public boolean autoDownloadThumbnail = true;
    public boolean loadEmptyConversations;
    public boolean useReplacedMessageContents;
    public boolean callbackSendMessageInMessageListener;
    public boolean regardImportedMsgAsRead;
    public boolean enableTLSConnection;

    public String appKey;
    public String dnsUrl;
    public String restServer;
    public String imServer;
    public String deviceName;

    public int imPort;
    public int customOSPlatform = -1;
    public int areaCode;

    /** Where the chat REST calls take their token from; the client sets it. */
    public AccountSession tokenStore;
}
