/*
 * A Runnable that keeps a context and a kind number but does nothing when run, so posting or
 * executing it has no effect.
 */
package profile;

import android.content.Context;

/**
 * ProfileInstaller's delayed install step. The app ships no baseline profile, so there is nothing
 * to write when it runs.
 */
public final class DelayedInit implements Runnable {
    public final Context context;
    public final int kind;

    public DelayedInit(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
