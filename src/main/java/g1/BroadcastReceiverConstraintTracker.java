/*
 * Subclasses react to each broadcast intent the receiver delivers.
 */
package g1;

import android.content.Intent;

/** WorkManager's constraint tracker fed by a broadcast receiver. */
public abstract class BroadcastReceiverConstraintTracker {
    public abstract void onBroadcastReceive(Intent intent);
}
