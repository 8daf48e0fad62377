package app.parcel;

import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

/** The fragment's activity (requireActivity), handed to dialogs as their Context. */
public final class w_2 extends ContextWrapper {
    public final FragmentActivity activity;

    public w_2(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
