/*
 * Keeps a final reference to the activity given at construction.
 */
package holder;

import android.app.Activity;

/** The activity an error dialog was opened from. */
public final class ContextHolder {
    public final Activity activity;

    public ContextHolder(Activity activity) {
        this.activity = activity;
    }
}
