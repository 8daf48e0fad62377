package g1;

import android.content.Intent;

/** WorkManager's BroadcastReceiverConstraintTracker: g is onBroadcastReceive. */
public abstract class c_2 {
    public abstract void g(Intent intent);
}
