/*
 * Runnable that applies a network change to the ChatClient held as a broadcast receiver's target.
 * Mode 0 means availability did not change, so it only logs and pings when a ping task exists. Any
 * other mode passes the client's current network type to the native client.
 */
package app.chat;

import app.checkout.PluginUtils;
import app.chat.parcel.NetworkUtils;
import app.chat.mode.ModeUtils;
import app.payment.AppBroadcastReceiver;

import com.hyphenate.chat.adapter.EMAChatClient;

public final class NetworkChangeTask implements Runnable {
    public final int mode;
    public final AppBroadcastReceiver owner;

    public NetworkChangeTask(AppBroadcastReceiver clientHolder, int mode) {
        this.mode = mode;
        this.owner = clientHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A target that is not a ChatClient fails here with ClassCastException.
        ChatClient chatClient = (ChatClient) this.owner.target;
        switch (this.mode) {
            case 0:
                if (chatClient.pingTask != null) {
                    PluginUtils.infoLog("EMClient",
                            "Network availability no change, just return. " + NetworkUtils.describe(chatClient.networkType) + ", but check ping");
                    chatClient.pingTask.ping();
                    return;
                }
                return;
            default:
                EMAChatClient nativeClient = chatClient.nativeClient;
                int networkType = chatClient.networkType;
                // getClass serves only as a null check, throwing NullPointerException before the
                // native call if no native client is set.
                nativeClient.getClass();
                nativeClient.native_onNetworkChanged(ModeUtils.toNative(networkType));
                return;
        }
    }
}
