/*
 * A process-wide chat client that getInstance creates lazily, and init must run before anything
 * else. init replaces the configuration, the native client, every manager and the connectivity
 * receiver, and clears the heartbeat and connection listeners. Login runs on a single background
 * executor. Logout runs on its own thread and ends in finishLogout, which removes what
 * AccountSession stored. When the native reconnect does not leave the client connected, reconnect
 * schedules a ConnectionTask to check again.
 */
package app.chat;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import app.bridge.DispatchHolder;
import app.callback.ChatCallback;
import app.checkout.PluginUtils;
import app.manager.NativeManagerWrapper;
import app.messaging.MessagingHolder;
import app.payment.AppBroadcastReceiver;
import chat.config.ChatConfigurator;
import chatroom.ChatRoomManager;
import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.measurement.ChatManagerWrapper;
import com.hyphenate.chat.adapter.EMAChatClient;
import com.hyphenate.chat.adapter.EMAChatConfig;
import com.hyphenate.chat.adapter.EMAChatManager;
import com.hyphenate.chat.adapter.EMAChatRoomManager;
import com.hyphenate.chat.adapter.EMAContactManager;
import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAGroupManager;
import com.hyphenate.chat.adapter.EMAPresenceManager;
import com.hyphenate.chat.adapter.EMAPushManager;
import com.hyphenate.chat.adapter.EMAReactionManager;
import com.hyphenate.chat.adapter.EMAThreadManager;
import com.hyphenate.chat.adapter.EMAUserInfoManager;
import contact.task.NetworkStateListener;
import errors.ChatException;
import presence.PresenceService;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The chat SDK's client: init configures the SDK, login and logout run LoginTask and
 * LogoutUnbindThread on the client's executor, and the managers reach the native layer.
 */
public final class ChatClient {
    private static ChatClient instance;

    public EMAChatClient nativeClient;
    public ChatConfigurator config;
    public Context context;
    public HeartbeatManager heartbeatManager;
    public DispatchHolder heartbeatTrigger;
    /** The network monitor's listener, asked to check the connection when the network stays up. */
    public listener.ConnectionListener pingTask;
    /** From the connectivity receiver: 1 none, 2 to 4 the kinds of a usable network. */
    public int networkType = 1;
    /** Logs go through the native layer's log instead of android.util.Log. */
    public boolean nativeLogging;
    public ConnectionEventForwarder connectionForwarder;
    /**
     * Copy-on-write lets the listeners be iterated while others are added without locking, and
     * addConnectionListener keeps duplicates out.
     */
    public final List<NetworkStateListener> connectionListeners = new CopyOnWriteArrayList<>();

    /**
     * With a single thread, login tasks and anything posted run one at a time, in submission
     * order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private ChatAdapter chatAdapter;
    private ChatManagerWrapper pushManager;
    private ChatManagerWrapper userInfoManager;
    private NativeManagerWrapper contactManager;
    private NativeManagerWrapper groupManager;
    private NativeManagerWrapper threadManager;
    private ChatRoomManager chatroomManager;
    private PresenceService presenceManager;

    /**
     * synchronized so that concurrent first calls all get the same instance.
     */
    public static synchronized ChatClient getInstance() {
        if (instance == null) {
            instance = new ChatClient();
        }
        return instance;
    }

    /** Configures the SDK from the options and the manifest, and starts watching the network. */
    public void init(Context context, ChatOptions options) {
        // A new init starts a fresh client: the old heartbeat and listeners belong to the old one.
        if (heartbeatManager != null) {
            // The old heartbeat is stopped before its reference is dropped, because nothing here
            // could reach it afterwards.
            heartbeatManager.stop();
            heartbeatManager = null;
        }
        // Connection listeners must therefore be added again after each init.
        connectionListeners.clear();
        this.context = context;
        // The session gets the context and becomes the options' token store before configure reads
        // the options.
        AccountSession.ensureInstance();
        AccountSession.instance.context = context;
        options.tokenStore = AccountSession.instance;
        config = new ChatConfigurator();
        // The native config is created first so that configure and the native client work on the
        // same object.
        config.nativeConfig = new EMAChatConfig();
        config.configure(context, options);
        nativeClient = new EMAChatClient(config.nativeConfig);
        connectionForwarder = new ConnectionEventForwarder(this);
        // The forwarder is registered before any login, so connection events from later logins
        // reach it.
        nativeClient.native_addConnectionListener(connectionForwarder);
        chatAdapter = new ChatAdapter(new EMAChatManager(), new EMAReactionManager());
        pushManager = new ChatManagerWrapper(null, new EMAPushManager());
        userInfoManager = new ChatManagerWrapper(new EMAUserInfoManager(), Executors.newSingleThreadExecutor());
        contactManager = new NativeManagerWrapper(new EMAContactManager());
        groupManager = new NativeManagerWrapper(new EMAGroupManager());
        threadManager = new NativeManagerWrapper(new EMAThreadManager());
        chatroomManager = new ChatRoomManager(new EMAChatRoomManager());
        presenceManager = new PresenceService(new EMAPresenceManager());
        MessagingHolder.helper = new M1_2(context, 0, null);
        // The receiver is given this client, and connectivity broadcasts reach the client through
        // it.
        context.registerReceiver(new AppBroadcastReceiver(7, this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Logs in with a password; the callback hears the outcome on the client's executor. */
    public void login(String username, String password, ChatCallback callback) {
        // Returns at once. The last argument, 1 here against 2 in loginWithToken, picks password
        // or token login, while the credential itself travels in the same parameter.
        execute(new LoginTask(this, username, callback, password, false, 1));
    }

    public void loginWithToken(String username, String token, ChatCallback callback) {
        execute(new LoginTask(this, username, callback, token, false, 2));
    }

    /** Logs out, unbinding the push token first when asked. */
    public void logout(boolean unbindToken, ChatCallback callback) {
        // Runs on a new thread rather than the executor, so logout is not queued behind a pending
        // login.
        new LogoutUnbindThread(this, unbindToken, callback).start();
    }

    /** Ends the session: no heartbeat, no connection, nothing stored for the next start. */
    public void finishLogout() {
        // A null heartbeat is skipped, so logout still works when no heartbeat was ever started.
        if (heartbeatManager != null) {
            heartbeatManager.stop();
        }
        nativeClient.native_logout();
        AccountSession.ensureInstance();
        // All three stored items are removed, so the next start finds no user, password or token
        // to log in with.
        AccountSession.instance.clearUser();
        AccountSession.instance.clearPassword();
        AccountSession.instance.clearToken();
    }

    /** After a token login the token is what the next start logs in with. */
    public void onTokenLogin() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("easemob.chat.login_with_token", true);
        editor.putString("easemob.chat.token", config.getAccessToken());
        // commit rather than apply, so the token is on disk before the method returns.
        editor.commit();
    }

    /** A REST call was refused: the token is no longer valid. */
    public void onUnauthorized(String content) {
        PluginUtils.errorLog("EMClient", "token is invalid: " + content);
        AccountSession.ensureInstance();
        // Only the stored token is removed, and the user and password stay, unlike in
        // finishLogout.
        AccountSession.instance.clearToken();
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * post and execute are the same operation: both queue the runnable on the single executor.
     */
    public void post(Runnable runnable) {
        executor.execute(runnable);
    }

    public void addConnectionListener(NetworkStateListener listener) {
        // A listener that is already present is not added again, and equals decides what counts as
        // present.
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /** The client watches the network itself. */
    public ChatClient getNetworkMonitor() {
        return this;
    }

    public void addListener(listener.ConnectionListener listener) {
        // Only one ping listener is kept, so a second call replaces the first.
        pingTask = listener;
    }

    /** Connects again; when that fails, a check right after tells the listeners so. */
    public void reconnect() {
        PluginUtils.debugLog("EMClient", "reconnect");
        nativeClient.native_reconnect();
        // This checks right after the native reconnect, and when the client is connected nothing
        // more is scheduled.
        if (nativeClient.native_isConnected()) {
            return;
        }
        // The heartbeat's timer is reused when there is one, or else a daemon timer is made, which
        // does not keep the process alive. schedule throws IllegalStateException on a cancelled
        // timer.
        Timer timer = heartbeatManager != null && heartbeatManager.timer != null ? heartbeatManager.timer : new Timer(true);
        try {
            // A delay of 0 runs the check as soon as the timer thread is free, away from the
            // calling thread.
            timer.schedule(new ConnectionTask(AccountSession.instance, connectionForwarder, 0), 0L);
        } catch (IllegalStateException cancelled) {
            // the heartbeat stopped meanwhile
        }
    }

    public static void checkError(EMAError error) throws ChatException {
        // The same rule as in ChatAdapter applies: a non-zero native code throws.
        ChatAdapter.checkError(error);
    }

    /**
     * Each manager is null until init and is replaced by every later init, so a manager held
     * across an init is the old one.
     */
    public ChatAdapter chatManager() {
        return chatAdapter;
    }

    public ChatManagerWrapper getPushManager() {
        return pushManager;
    }

    public ChatManagerWrapper userInfoManager() {
        return userInfoManager;
    }

    public NativeManagerWrapper contactManager() {
        return contactManager;
    }

    public NativeManagerWrapper groupManager() {
        return groupManager;
    }

    public NativeManagerWrapper threadManager() {
        return threadManager;
    }

    public ChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public PresenceService presenceManager() {
        return presenceManager;
    }
}
