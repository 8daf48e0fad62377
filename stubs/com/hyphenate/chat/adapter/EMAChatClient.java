// Stand-in for the native chat library (JNI adapter); see StandInServer.
package com.hyphenate.chat.adapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Logs in against the in-memory service and keeps the connection state. */
public class EMAChatClient {
    /** Network types as native_onNetworkChanged takes them. */
    public static final int NETWORK_NONE = 0;

    private final EMAChatConfig config;
    private final List<EMAConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private boolean connected;
    private boolean networkUp = true;

    public EMAChatClient(EMAChatConfig config) {
        this.config = config;
    }

    public void native_addConnectionListener(EMAConnectionListener listener) {
        listeners.add(listener);
    }

    /** loginType 0 checks the password, any other type the token that an earlier login issued. */
    public void native_login(String username, String passwordOrToken, boolean autoLogin, int loginType, EMAError error) {
        synchronized (StandInServer.class) {
            StandInServer.Account account = StandInServer.accounts.get(username);
            if (username == null || username.isEmpty()) {
                error.set(101, "Invalid user name");
                return;
            } else if (account == null) {
                error.set(EMAError.USER_NOT_FOUND, "User not found: " + username);
                return;
            } else if (loginType == 0 ? !account.password.equals(passwordOrToken) : account.token == null || !account.token.equals(passwordOrToken)) {
                error.set(EMAError.USER_AUTHENTICATION_FAILED, loginType == 0 ? "Wrong password" : "Invalid token");
                return;
            }
            if (account.token == null) {
                account.token = StandInServer.newToken();
            }
            StandInServer.currentUser = username;
            config.accessToken = account.token;
        }
        connect();
    }

    public boolean native_isConnected() {
        return connected;
    }

    public boolean native_isLoggedIn() {
        return StandInServer.currentUser != null;
    }

    public boolean native_isLogout() {
        return StandInServer.currentUser == null;
    }

    public void native_disconnect() {
        if (connected) {
            connected = StandInServer.online = false;
            notifyListeners(EMAError.SERVER_NOT_REACHABLE);
        }
    }

    /** Connects again when logged in and the network is up; listeners hear only a change. */
    public void native_reconnect() {
        if (!connected) {
            connect();
        }
    }

    /** A round trip to the service: answered only over a live connection. */
    public boolean native_ping() {
        return connected && networkUp;
    }

    public void native_onNetworkChanged(int networkType) {
        networkUp = networkType != NETWORK_NONE;
        if (!networkUp) {
            native_disconnect();
        } else if (!connected) {
            connect();
        }
    }

    public void native_logout() {
        StandInServer.currentUser = null;
        config.accessToken = "";
        native_disconnect();
    }

    /** The app key can change only while logged out. */
    public EMAError native_changeAppkey(String appKey) {
        EMAError error = new EMAError();
        if (appKey == null || appKey.isEmpty()) {
            error.set(EMAError.INVALID_PARAM, "Invalid app key");
        } else if (native_isLoggedIn()) {
            error.set(EMAError.GENERAL_ERROR, "Log out before changing the app key");
        } else {
            config.appKey = appKey;
        }
        return error;
    }

    private void connect() {
        if (native_isLoggedIn() && networkUp) {
            connected = StandInServer.online = true;
            notifyListeners(0);
        }
    }

    private void notifyListeners(int state) {
        for (EMAConnectionListener listener : listeners) {
            listener.a(state);
        }
    }
}
