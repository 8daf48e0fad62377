/*
 * Timer task that, each time a Timer fires it, asks the owning account session to check its
 * connection, passing along the stored connection listener; both branches of run take the same
 * path.
 */
package app.chat;

import com.hyphenate.chat.adapter.EMAConnectionListener;

import java.util.TimerTask;

public final class ConnectionTask extends TimerTask {
    public final int kind;
    public final AccountSession owner;
    public final EMAConnectionListener listener;

    public ConnectionTask(AccountSession owner, EMAConnectionListener listener, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.owner.checkConnection(this.listener);
                return;
            default:
                this.owner.checkConnection(this.listener);
                return;
        }
    }
}
