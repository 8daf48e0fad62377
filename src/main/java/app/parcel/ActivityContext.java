/*
 * The activity is passed to ContextWrapper as its base, so every Context call goes to it, and it
 * is also kept typed as FragmentActivity.
 */
package app.parcel;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

/** The fragment's activity (requireActivity), handed to dialogs as their Context. */
public final class ActivityContext extends ContextWrapper {
    public final FragmentActivity activity;

    public ActivityContext(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
