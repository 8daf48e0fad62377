/*
 * Runnable that logs a user in through the native client and, on success, sets up the per-user
 * state that later chat work relies on. It persists the login user and either an encrypted
 * password or a token flag, then builds per-user media folders and starts the shared heartbeat
 * manager. It also picks a push channel from the enabled types and the device maker, and only then
 * reports success to the callback. Every step reads AccountSession.instance only after
 * ensureInstance(). Any native error goes to onError instead. An authentication failure also wipes
 * the stored user, token and password.
 */
package app.chat;

import heartbeat.HeartbeatParams;
import storage.MediaFolders;
import task.HeartbeatTask;
import event.ConnectionStateCheck;
import app.bridge.DispatchHolder;
import app.checkout.PluginUtils;
import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.chat.adapter.EMAError;

import contact.task.NetworkStateListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import app.callback.ChatCallback;
import listener.ConnectionListener;
import push.ConnectionConfigHolder;
import push.ConnectionType;
import push.PushHelper;
import format.StringConcat;
import types.ConversationTypes;

/**
 * All inputs are fixed at construction, so one instance performs exactly one login attempt when
 * run.
 */
public final class LoginTask implements Runnable{
    public final ChatClient manager;
    public final String username;
    public final ChatCallback callback;
    public final String password;
    /**
     * When true, a ConnectionStateCheck is posted to the client after the credentials are stored.
     */
    public final boolean notifyClient;
    /**
     * Passed to ConversationTypes.ordinalOf for the native call; value 1 takes the password branch
     * below, and any other value takes the token branch.
     */
    public final int loginType;

    public LoginTask(ChatClient manager, String username, ChatCallback callback, String password, boolean notifyClient, int loginType) {
        this.manager = manager;
        this.username = username;
        this.callback = callback;
        this.password = password;
        this.notifyClient = notifyClient;
        this.loginType = loginType;
    }

    @Override
    public final void run() {
        // Records the process id and thread so logins started from different threads can be told
        // apart in the log.
        PluginUtils.errorLog("EMClient", "emchat manager login in process:" + android.os.Process.myPid() + " threadName:" + Thread.currentThread().getName() + " ID:" + Thread.currentThread().getId());
        // A null name fails fast with code 101 before any native or storage work; an empty name is
        // not caught here and goes on to the native call.
        if (username == null) {
            callback.onError(101, "Invalid user name");
            return;
        }
        // The native call reports failure by filling this error object rather than by throwing; a
        // code of 0 means success.
        EMAError error = new EMAError();
        manager.nativeClient.native_login(this.username, this.password, this.notifyClient, ConversationTypes.ordinalOf(this.loginType), error);
        if (error.nativeErrCode() == 0) {
            // ensureInstance() is called before each use of AccountSession.instance, so the static
            // is never read before it is created.
            AccountSession.ensureInstance();
            Contact currentUser = new Contact(username);
            AccountSession.instance.currentUser = currentUser;
            AccountSession.instance.username = username;
            Context context = AccountSession.instance.context;
            // commit() writes synchronously, so the login user is on disk before the rest of the
            // setup runs.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString("easemob.chat.loginuser", username);
            editor.commit();
            // Password login keeps the password, marks the session as not token-based and drops
            // any saved token; other login types hand over to manager.onTokenLogin().
            if (this.loginType == 1) {
                AccountSession.ensureInstance();
                String pass = this.password;
                // A null password skips storage, but the token flag and token clearing below still
                // run.
                if (pass != null) {
                    AccountSession.instance.password = pass;
                    Context passwordContext = AccountSession.instance.context;
                    SharedPreferences.Editor passwordEditor = PreferenceManager.getDefaultSharedPreferences(passwordContext).edit();
                    try {
                        // The cipher on the shared session is initialised and then used inside one
                        // synchronized block, so another thread cannot re-key it between init and
                        // encrypt.
                        byte[] key = AccountSession.instance.getKey(true);
                        synchronized (AccountSession.instance) {
                            AccountSession.instance.cipher.init(key);
                            pass = AccountSession.instance.cipher.encrypt(pass);
                        }
                        passwordEditor.putString("easemob.chat.loginpwd.gcm", pass);
                        passwordEditor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AccountSession.ensureInstance();
                Context context2 = AccountSession.instance.context;
                SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(context2).edit();
                editor2.putBoolean("easemob.chat.login_with_token", false);
                editor2.commit();
                AccountSession.ensureInstance();
                AccountSession account = AccountSession.instance;
                account.clearToken();
            } else {
                manager.onTokenLogin();
            }
            // Posted after the credentials are saved, so anything the post triggers already sees
            // the new user.
            if (this.notifyClient) {
                ChatClient client2 = manager;
                client2.post(new ConnectionStateCheck(23, manager));
            }
            PluginUtils.debugLog("EMClient", "on new login created");
            AccountSession.ensureInstance();
            // The user name is read back from the session, and it becomes one segment of every
            // media path below.
            String loginUser = AccountSession.instance.getLoginUser();
            // The folder holder is created lazily with all directories null; they are filled in
            // just below.
            if (MediaFolders.instance == null) {
                MediaFolders holder = new MediaFolders(1, false);
                holder.voiceDir = null;
                holder.imageDir = null;
                holder.chatDir = null;
                holder.videoDir = null;
                MediaFolders.instance = holder;
            }
            MediaFolders sPathLib = MediaFolders.instance;
            // A null app key drops that path segment, so folders become basePath/user/kind/
            // instead of basePath/key/user/kind/.
            String sAppKey = manager.config.nativeConfig.nativegetAppKey();
            Context clientContext = manager.context;
            // basePath is a static field and is rewritten on each login. Example: package
            // com.example.app with key k1 and user alice gives
            // /Android/data/com.example.app/k1/alice/voice/, resolved under getRootDir.
            String sdCardDir = MediaFolders.basePath = StringConcat.concat("/Android/data/", clientContext.getPackageName(), "/");
            if (sAppKey == null) {
                sdCardDir = MediaFolders.basePath + loginUser + "/voice/";
            } else {
                sdCardDir = MediaFolders.basePath + sAppKey + "/" + loginUser + "/voice/";
            }
            File sHandlerThread = new File(MediaFolders.getRootDir(clientContext), sdCardDir);
            sPathLib.voiceDir = sHandlerThread;
            // mkdirs() creates any missing parent folders, and its boolean result is not checked,
            // so a failure leaves the File set but absent.
            if (!sHandlerThread.exists()) {
                ((File) sPathLib.voiceDir).mkdirs();
            }
            if (sAppKey == null) {
                sdCardDir = MediaFolders.basePath + loginUser + "/image/";
            } else {
                sdCardDir = MediaFolders.basePath + sAppKey + "/" + loginUser + "/image/";
            }
            sHandlerThread = new File(MediaFolders.getRootDir(clientContext), sdCardDir);
            sPathLib.imageDir = sHandlerThread;
            if (!sHandlerThread.exists()) {
                ((File) sPathLib.imageDir).mkdirs();
            }
            if (sAppKey == null) {
                sdCardDir = MediaFolders.basePath + loginUser + "/chat/";
            } else {
                sdCardDir = MediaFolders.basePath + sAppKey + "/" + loginUser + "/chat/";
            }
            sHandlerThread = new File(MediaFolders.getRootDir(clientContext), sdCardDir);
            sPathLib.chatDir = sHandlerThread;
            if (!sHandlerThread.exists()) {
                ((File) sPathLib.chatDir).mkdirs();
            }
            if (sAppKey == null) {
                sdCardDir = MediaFolders.basePath + loginUser + "/video/";
            } else {
                sdCardDir = MediaFolders.basePath + sAppKey + "/" + loginUser + "/video/";
            }
            sHandlerThread = new File(MediaFolders.getRootDir(clientContext), sdCardDir);
            sPathLib.videoDir = sHandlerThread;
            if (!sHandlerThread.exists()) {
                ((File) sPathLib.videoDir).mkdirs();
            }
            // The same pattern as voice, image, chat and video, here for the file folder.
            if (sAppKey == null) {
                sdCardDir = MediaFolders.basePath + loginUser + "/file/";
            } else {
                sdCardDir = MediaFolders.basePath + sAppKey + "/" + loginUser + "/file/";
            }
            sHandlerThread = new File(MediaFolders.getRootDir(clientContext), sdCardDir);
            sPathLib.fileDir = sHandlerThread;
            if (!sHandlerThread.exists()) {
                ((File) sPathLib.fileDir).mkdirs();
            }
            // The heartbeat manager is built once per client with every field reset; later logins
            // reuse it and only restart it below.
            if (manager.heartbeatManager == null) {
                Context heartbeatContext = manager.context;
                HeartbeatManager newManager = new HeartbeatManager();
                newManager.networkState = -1;
                newManager.customized = false;
                newManager.wifiParams = null;
                newManager.mobileParams = null;
                newManager.intervalConfirmed = false;
                newManager.pingTask = null;
                newManager.alarmIntent = null;
                newManager.connectionListener = null;
                newManager.networkListener = null;
                newManager.lock = new Object();
                newManager.running = false;
                newManager.pinging = false;
                newManager.timer = null;
                newManager.timerTask = null;
                newManager.paused = false;
                newManager.intervalStep = 1;
                newManager.heartbeatTask = new HeartbeatTask(23, newManager);
                newManager.context = heartbeatContext;
                manager.heartbeatManager = newManager;
            }
            // Custom intervals come from the native config through AtomicInteger out-parameters,
            // one min/max/default set for wifi and one for mobile, and they set customized to
            // true.
            if (manager.config.nativeConfig.nativeHasHeartBeatCustomizedParams()) {
                HeartbeatManager heartbeatManager = manager.heartbeatManager;
                AtomicInteger wifiMin = new AtomicInteger();
                AtomicInteger wifiMax = new AtomicInteger();
                AtomicInteger wifiDefault = new AtomicInteger();
                manager.config.nativeConfig.nativeGetWifiHeartBeatCustomizedParams(wifiMin, wifiMax, wifiDefault);
                HeartbeatParams wifiParams = new HeartbeatParams(0);
                wifiParams.minInterval = wifiMin.get();
                wifiParams.maxInterval = wifiMax.get();
                wifiParams.defaultInterval = wifiDefault.get();
                AtomicInteger mobileMin = new AtomicInteger();
                AtomicInteger mobileMax = new AtomicInteger();
                AtomicInteger mobileDefault = new AtomicInteger();
                manager.config.nativeConfig.nativeGetMobileHeartBeatCustomizedParams(mobileMin, mobileMax, mobileDefault);
                HeartbeatParams mobileParams = new HeartbeatParams(0);
                mobileParams.minInterval = mobileMin.get();
                mobileParams.maxInterval = mobileMax.get();
                mobileParams.defaultInterval = mobileDefault.get();
                heartbeatManager.customized = true;
                heartbeatManager.wifiParams = wifiParams;
                heartbeatManager.mobileParams = mobileParams;
            }
            HeartbeatManager heartbeat = manager.heartbeatManager;
            // Every login gets a new single-thread executor and Timer; the old ones are replaced
            // here without being shut down.
            heartbeat.executor = Executors.newSingleThreadExecutor();
            heartbeat.changeState(2);
            PluginUtils.debugLog("smart ping", "reset interval...");
            // Interval, failure count and confirmation are cleared so the ping interval search
            // starts over for the new session.
            heartbeat.currentInterval = 0;
            heartbeat.failedCount = 0;
            heartbeat.intervalConfirmed = false;
            heartbeat.changeState(2);
            heartbeat.timer = new Timer();
            Context appContext = heartbeat.context;
            heartbeat.alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
            // The listeners are created once per manager but registered with the client on every
            // login.
            if (heartbeat.connectionListener == null) {
                heartbeat.connectionListener = new NetworkStateListener(1, heartbeat);
            }
            if (heartbeat.networkListener == null) {
                heartbeat.networkListener = new ConnectionListener(17);
            }
            // The connection listener goes to the client and the network listener goes to its
            // network monitor, so the heartbeat hears both kinds of change.
            ChatClient.getInstance().addConnectionListener(heartbeat.connectionListener);
            ChatClient.getInstance().getNetworkMonitor().addListener(heartbeat.networkListener);
            PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            if (heartbeat.wakeLock == null) {
                // A partial wake lock keeps the CPU running while the screen may turn off. The lock
                // is created once and reused.
                heartbeat.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "heartbeatlock");
            }
            // The client holds this trigger to reach the heartbeat manager, and running is set
            // only after everything above is in place.
            ChatClient.getInstance().heartbeatTrigger = new DispatchHolder(25, heartbeat);
            heartbeat.running = true;
            PushHelper helper = ConnectionConfigHolder.instance;
            // Without an earlier init of the push helper there is no context or config, so
            // registration is skipped with an error log, yet login still succeeds.
            if (helper.context == null || helper.config == null) {
                PluginUtils.errorLog("EMPushHelper", "EMPushHelper#init(Context, EMPushConfig) method not call previously.");
            } else {
                // Pick the first enabled push type that the device manufacturer supports.
                ConnectionType[] typePriority = new ConnectionType[]{ConnectionType.FCM, ConnectionType.MIPUSH, ConnectionType.HMSPUSH, ConnectionType.MEIZUPUSH, ConnectionType.OPPOPUSH, ConnectionType.VIVOPUSH, ConnectionType.HONORPUSH};
                ConnectionType type = ConnectionType.NORMAL;
                // Candidates are tried in array order and the first supported one wins; if none
                // matches, type stays NORMAL.
                ArrayList supportTypes = helper.config.enabledPushTypes;
                // FCM has no case in the switch below, so it falls to default and is never chosen
                // by this loop.
                for (int i = 0; i < 7; i++) {
                    ConnectionType candidate = typePriority[i];
                    if (supportTypes.contains(candidate)) {
                        boolean isSupportPush = false;
                        String version = "";
                        BufferedReader br = null;
                        // A non-empty MIUI version marks a Xiaomi device.
                        try {
                            // The system property is read again for each enabled candidate. An
                            // IOException leaves version as "", and a null from readLine is also
                            // treated as empty.
                            Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
                            br = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                            version = br.readLine();
                            br.close();
                        } catch (IOException e2) {
                            Log.e("DeviceUtils", "Unable to read sysprop ro.miui.ui.version.name");
                        } finally {
                            // The finally block closes the reader again on any path, and close
                            // errors are ignored.
                            if (br != null) {
                                try {
                                    br.close();
                                } catch (IOException e3) {
                                }
                            }
                        }
                        // A non-empty MIUI version forces "XIAOMI". Otherwise the build
                        // manufacturer has '-' replaced by '_' and is upper-cased, so "realme"
                        // becomes "REALME" and matches the OPPOPUSH case.
                        String manufacturer = TextUtils.isEmpty(version) ? Build.MANUFACTURER.replace("-", "_").toUpperCase() : "XIAOMI";
                        PluginUtils.errorLog("PushUtil", "Current device manufacturer: " + manufacturer);
                        // Matching uses contains(), so a maker name that includes a listed word
                        // also matches.
                        switch (candidate) {
                            case MIPUSH:
                                isSupportPush = manufacturer.contains("XIAOMI");
                                break;
                            case OPPOPUSH:
                                isSupportPush = manufacturer.contains("OPPO") || manufacturer.contains("ONEPLUS") || manufacturer.contains("REALME");
                                break;
                            case VIVOPUSH:
                                isSupportPush = manufacturer.contains("VIVO");
                                break;
                            case MEIZUPUSH:
                                isSupportPush = manufacturer.contains("MEIZU");
                                break;
                            case HMSPUSH:
                                isSupportPush = manufacturer.contains("HUAWEI") || manufacturer.contains("PTAC");
                                break;
                            case HONORPUSH:
                                isSupportPush = manufacturer.contains("HONOR");
                                break;
                            default:
                                isSupportPush = false;
                                break;
                        }
                        PluginUtils.infoLog("EMPushHelper", "isSupportPush: " + candidate + " - " + isSupportPush);
                        if (isSupportPush) {
                            type = candidate;
                            break;
                        }
                    }
                }
                PluginUtils.errorLog("EMPushHelper", "EMPushHelper register, prefer push type: " + type);
                // The chosen type, or NORMAL, is registered with false as the second argument.
                helper.register(type, false);
            }
            // Success is reported only after storage, folders, heartbeat and push setup have all
            // finished on this thread.
            callback.onSuccess();
        } else {
            // The native code and message are passed through unchanged.
            callback.onError(error.nativeErrCode(), error.nativeErrMsg());
        }
        // This check runs after either callback. It clears the stored user, token and password
        // only when the native code equals USER_AUTHENTICATION_FAILED.
        if (error.nativeErrCode() == EMAError.USER_AUTHENTICATION_FAILED) {
            AccountSession.ensureInstance();
            AccountSession.instance.clearUser();
            AccountSession.ensureInstance();
            AccountSession.instance.clearToken();
            AccountSession.ensureInstance();
            AccountSession.instance.clearPassword();
        }
    }
}
