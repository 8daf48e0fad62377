/*
 * Receiver named for the battery-not-low constraint. Its onReceive is empty, so receiving a
 * broadcast changes no state and starts no work.
 */
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** WorkManager internals under their build names (work-runtime keeps these members private): named as RunnableTask imports it. */
public class ConstraintProxy$BatteryNotLowProxy extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
