/*
 * Forwards onContextAvailable to a wrapped listener, keeping the host activity alongside.
 */
package lifecycle;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

/** Runs the target's work when the host activity's context becomes available. */
public final class ActivityResultListener implements OnContextAvailableListener {
    public final OnContextAvailableListener target;
    public final ComponentActivity host;

    public ActivityResultListener(OnContextAvailableListener target, ComponentActivity host) {
        this.target = target;
        this.host = host;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Passes the same Context straight through, so target sees what the activity delivered; an
        // exception from target propagates to the caller.
        target.onContextAvailable(context);
    }
}
