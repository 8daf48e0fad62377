/*
 * Builds the native chat configuration for an Android app from two sources: meta-data in the app
 * manifest and a ChatOptions object. configure first reads the app key and server addresses from
 * manifest meta-data into public fields. It then copies feature switches from the options, or from
 * the bound configurator's native config, and lets explicit option servers replace the manifest
 * ones. Finally it pushes each non-empty address and the port into nativeConfig. initPaths picks
 * the log and download directories and runs inside configure once the app key is settled.
 * nativeConfig must be set before configure, since every step writes to it.
 */
package chat.config;

import app.checkout.PluginUtils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.chat.adapter.EMAChatConfig;

import java.io.File;

import app.chat.ChatClient;
import app.chat.ChatOptions;

public final class ChatConfigurator {

    /**
     * Held as Object and cast to Context where used; initPaths returns early while it is null, so
     * configure stores it before calling initPaths.
     */
    public Object context;

    /**
     * The options value is taken first, and the manifest EASEMOB_APPKEY only when that value is
     * empty; the key also names the external log and download subdirectories.
     */
    public String appKey;
    public EMAChatConfig nativeConfig;
    public Object options;

    /**
     * Server fields are filled from the manifest, then possibly replaced by the options; configure
     * forwards each one only if it is non-null and non-empty.
     */
    public String chatServer;
    public String chatDomain;
    public String restServer;
    /**
     * -1 means no port was chosen; the port reaches nativeConfig only when it differs from -1.
     */
    public int chatPort = -1;
    public String groupDomain;

    /**
     * Order matters: manifest values are read first, option servers may replace them, and only
     * then are the fields copied into nativeConfig, so the options win. Example: manifest
     * EASEMOB_CHAT_PORT 6717 with options.imPort 0 keeps 6717, because imPort counts only when
     * above 0.
     */
    public void configure(Context context, ChatOptions options) {
        final String rootPath = context.getFilesDir().getAbsolutePath();
        this.context = context;

        ApplicationInfo applicationInfo = null;
        String packageName = context.getPackageName();
        // A missing package leaves applicationInfo null, which skips all manifest reading but not
        // the rest of configuration.
        try {
            applicationInfo = ((Context)this.context).getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            PluginUtils.errorLog("conf", e.getMessage());
            PluginUtils.errorLog("conf", "找不到ApplicationInfo");
        }

        // 选项已绑定配置器时，优先读取其原生配置中的值
        appKey = options != null && ! TextUtils.isEmpty(
                options.configurator == null ? options.appKey : options.configurator.nativeConfig.nativegetAppKey()) ? (options.configurator == null ? options.appKey : options.configurator.nativeConfig.nativegetAppKey()) : null;
        if (applicationInfo != null) {
            BaseBundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                String tempAppKey = metaData.getString("EASEMOB_APPKEY");
                // The process exits only when meta-data exists yet neither source gives a key;
                // with no meta-data bundle at all, configuration goes on with a null key.
                if (tempAppKey == null && appKey == null) {
                    Log.e("conf", "EASEMOB_APPKEY is not set in AndroidManifest file");
                    System.exit(-1);
                }
                // An empty key from the options counts as absent, so the manifest value is used
                // instead.
                if (TextUtils.isEmpty(appKey)) {
                    appKey = tempAppKey;
                }
                String overSeasRestUrl = metaData.getString("EASEMOB_CHAT_ADDRESS");
                if (overSeasRestUrl != null)
                    chatServer = overSeasRestUrl;
                // The default of -1 matches the unset value of chatPort, so an absent entry leaves
                // the port untouched.
                int overSeasPort = metaData.getInt("EASEMOB_CHAT_PORT", -1);
                if (overSeasPort != -1)
                    chatPort = overSeasPort;
                String chatUrl = metaData.getString("EASEMOB_API_URL");
                if (chatUrl != null)
                    this.restServer = chatUrl;
                String chatDomain = metaData.getString("EASEMOB_CHAT_DOMAIN");
                if (chatDomain != null)
                    this.chatDomain = chatDomain;
                String groupDomain = metaData.getString("EASEMOB_GROUP_DOMAIN");
                if (groupDomain != null)
                    this.groupDomain = groupDomain;
            } else {
                // The warning appears only when debug logging is on, and goes through the native
                // logger if ChatClient has native logging enabled, else through Android Log.
                if (PluginUtils.debugEnabled) {
                    if (ChatClient.getInstance().nativeLogging) {
                        EMAChatConfig.nativeLogW("conf",  "请确认meta属性写在清单文件里的application节点以内");
                    } else Log.w("conf",  "请确认meta属性写在清单文件里的application节点以内");
                }
            }
        }
        {
            // Initialization comes before the setters below, with the internal files directory
            // passed as both path arguments.
            nativeConfig.nativeInit(rootPath, rootPath, this.appKey);
            this.options = options;
            // Every flag here follows one rule: the options field when the options have no
            // configurator, otherwise the getter on that configurator's nativeConfig. From here on
            // options is dereferenced directly, so callers must pass non-null options.
            nativeConfig.nativesetRequireReadAck(options.configurator == null ? options.requireReadAck : options.configurator.nativeConfig.nativegetRequireReadAck());
            nativeConfig.nativesetRequireDeliveryAck(options.configurator == null ? options.requireDeliveryAck : options.configurator.nativeConfig.nativegetRequireDeliveryAck());
            //是否自动接受好友邀请
            nativeConfig.nativesetAutoAccept(options.configurator == null ? options.autoAccept : options.configurator.nativeConfig.nativegetAutoAccept());
            //是否退群后删除此群聊
            nativeConfig.nativesetDeleteMessageAsExitGroup(options.configurator == null ? options.deleteMessagesAsExitGroup : options.configurator.nativeConfig.nativegetDeleteMessageAsExitGroup());
            //是否允许群主退出聊天室
            nativeConfig.nativesetIsChatroomOwnerLeaveAllowed(options.configurator == null ? options.chatroomOwnerLeaveAllowed : options.configurator.nativeConfig.nativegetIsChatroomOwnerLeaveAllowed());
            //是否退出聊天室后删除此聊天室
            nativeConfig.nativesetDeleteMessageAsExitChatRoom(options.configurator == null ? options.deleteMessagesAsExitChatRoom : options.configurator.nativeConfig.nativegetDeleteMessageAsExitChatRoom());
            //被邀请加入群聊时是否自动接受群邀请
            nativeConfig.nativesetAutoAcceptGroupInvitation(options.configurator == null ? options.autoAcceptGroupInvitation : options.configurator.nativeConfig.nativegetAutoAcceptGroupInvitation());
            //是否启用DNS配置
            nativeConfig.nativeenableDnsConfig(options.enableDnsConfig);

            // 是否按服务器时间对消息排序
            nativeConfig.nativeSetSortMessageByServerTime(options.configurator == null ? options.sortMessageByServerTime : options.configurator.nativeConfig.nativeGetSortMessageByServerTime());
            // 是否仅使用HTTPS
            nativeConfig.nativeSetUsingHttpsOnly(options.configurator == null ? options.usingHttpsOnly : options.configurator.nativeConfig.nativeGetUsingHttpsOnly());
            // 消息附件是否经服务器中转
            nativeConfig.nativeSetTransferAttachments(options.configurator == null ? options.transferAttachments : options.configurator.nativeConfig.nativeGetTransferAttachments());
            // 是否自动下载缩略图
            nativeConfig.nativeSetAutodownloadThumbnail(options.configurator == null ? options.autoDownloadThumbnail : options.configurator.nativeConfig.nativeGetAutodownloadThumbnail());
            // DNS地址
            if ((options.configurator == null ? options.dnsUrl : options.configurator.nativeConfig.nativeGetDnsUrl()) != null && ! (options.configurator == null ? options.dnsUrl : options.configurator.nativeConfig.nativeGetDnsUrl()).isEmpty())
                nativeConfig.nativeSetDnsUrl(options.configurator == null ? options.dnsUrl : options.configurator.nativeConfig.nativeGetDnsUrl());
            // Both servers must be given for this to apply, and one without the other changes
            // nothing. When it applies, DNS is switched off, overriding the enableDnsConfig value
            // set above, and the manifest addresses are replaced.
            if (options.restServer != null && options.imServer != null) {
                // 关闭DNS，直接使用选项提供的地址
                nativeConfig.nativeenableDnsConfig(false);
                this.restServer = options.restServer;
                this.chatServer = options.imServer;
                // 端口
                if (options.imPort > 0)
                    this.chatPort = options.imPort;
            }
            // 设置区域
            nativeConfig.nativeSetAreaCode(options.areaCode);
            // 是否启用统计
            nativeConfig.nativeSetEnableStatistics(options.configurator != null && options.configurator.nativeConfig.nativeIsEnableStatistics());
            // 自定义 OS 平台
            if ((options.configurator == null ? options.customOSPlatform : options.configurator.nativeConfig.nativeGetCustomOSPlatform()) != -1)
                nativeConfig.nativeCustomOSPlatform(options.configurator == null ? options.customOSPlatform : options.configurator.nativeConfig.nativeGetCustomOSPlatform());
            nativeConfig.nativesetDeviceName(options.configurator == null ? options.deviceName : options.configurator.nativeConfig.nativeGetDeviceName());
            // There is no options field for the device reason, so it is null unless a configurator
            // is bound.
            nativeConfig.nativesetDeviceReason(options.configurator == null ? null : options.configurator.nativeConfig.nativeGetDeviceReason());
            // 是否加载空会话
            nativeConfig.nativeSetLoadEmptyConversations(options.configurator == null ? options.loadEmptyConversations : options.configurator.nativeConfig.nativeIsLoadEmptyConversations());
            // 是否使用替换的消息内容
            nativeConfig.nativeSetUseReplacedMessageContents(options.configurator == null ? options.useReplacedMessageContents : options.configurator.nativeConfig.nativeIsUseReplacedMessageContents());
            // 发送的消息是否在消息监听器中回调
            nativeConfig.nativeSetCallbackSendMessageInMessageListener(options.configurator == null ? options.callbackSendMessageInMessageListener : options.configurator.nativeConfig.nativeIsCallbackSendMessageInMessageListener());
            // 导入的消息是否标记为已读
            nativeConfig.nativeSetRegardImportedMsgAsRead(options.configurator == null ? options.regardImportedMsgAsRead : options.configurator.nativeConfig.nativeRegardImportedMsgAsRead());
            // 是否启用TLS连接
            nativeConfig.nativeSetEnableTLSConnection(options.configurator == null ? options.enableTLSConnection : options.configurator.nativeConfig.nativeIsEnableTLSConnection());
            // Unlike the other flags, this one is true when no configurator is bound.
            nativeConfig.nativesetAutoConversationLoaded(options.configurator == null || options.configurator.nativeConfig.nativegetAutoConversationLoaded());
        }
        // Runs after the app key is final because the key names the external subdirectories.
        initPaths(appKey);
        PluginUtils.infoLog("conf",  "EASEMOB_APPKEY is set to:" + appKey);

        // An empty string is treated like null: no setter is called, so the manifest and option
        // values only take effect when present.
        if (this.chatServer != null && !this.chatServer.equals(""))
            nativeConfig.nativesetChatServer(this.chatServer);
        if (this.restServer != null && !this.restServer.equals(""))
            nativeConfig.nativesetRestServer(this.restServer);
        if (this.chatDomain != null && !this.chatDomain.equals(""))
            nativeConfig.nativesetChatDomain(this.chatDomain);
        if (this.groupDomain != null && !this.groupDomain.equals(""))
            nativeConfig.nativesetGroupDomain(this.groupDomain);
        if (this.chatPort != -1) {
            nativeConfig.nativesetChatPort(this.chatPort);
        }

        nativeConfig.nativeSetSDKVersion("4.10.3");
        // A failure while reading or setting the OS version is logged and does not stop
        // configuration.
        try {
            nativeConfig.nativeSetOSVersion(Build.VERSION.RELEASE);
        } catch (Exception e) {
            PluginUtils.errorLog("conf",  e.getMessage());
        }
        nativeConfig.nativeSetAppId(context.getPackageName());
        // These logs read back from nativeConfig, so they show the values it actually holds.
        PluginUtils.debugLog("conf",  " APPKEY:" + appKey + " CHATSERVER:" + nativeConfig.nativegetChatAddress());
        PluginUtils.debugLog("conf",  "STORAGE_URL:" + nativeConfig.nativegetRestServer());
        PluginUtils.debugLog("conf",  "RTCSERVER: null");
    }

    public String getAccessToken() {
        return nativeConfig.nativegetAccessToken(false);
    }

    /**
     * Sets the log and download paths: the internal files directory by default, or appKey
     * subfolders beside the external files directory when that directory exists and is writable.
     */
    public void initPaths(String appKey) {
        if (context == null) {
            return;
        }
        String internalRootPath = ((Context)context).getFilesDir().getAbsolutePath();
        String logPath, filesPath;
        logPath = filesPath = internalRootPath;
        File extFile;
        // 外部存储可写时，日志与下载目录放在以 appKey 命名的子目录下
        if ((extFile = ((Context) context).getExternalFilesDir(null)) == null || !extFile.exists() || !extFile.canWrite()) {
        } else {
            String path = extFile.getAbsolutePath();
            PluginUtils.errorLog("conf", "path: " + path);
            int i;
            // Cuts at the first "/files", e.g. "/storage/emulated/0/Android/data/pkg/files"
            // becomes ".../pkg", giving ".../pkg/<appKey>/core_log" and ".../pkg/<appKey>/files".
            if ((i = path.indexOf("/files")) != -1) {
                path = path.substring(0, i);
            }
            logPath = path + "/" + appKey + "/core_log";
            filesPath = path + "/" + appKey + "/files";
            // mkdirs also creates missing parents; its result is not checked, so the paths are set
            // even if creation fails.
            new File(logPath).mkdirs();
            new File(filesPath).mkdirs();
        }
        // With no usable external directory, both paths equal the internal files directory.
        nativeConfig.nativesetLogPath(logPath);
        nativeConfig.nativesetDownloadPath(filesPath);
    }
}
