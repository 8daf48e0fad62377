package d;

import android.content.Context;

/** Work to do once an activity has its context (androidx OnContextAvailableListener role). */
public interface D_2 {
    void onContextAvailable(Context context);
}
