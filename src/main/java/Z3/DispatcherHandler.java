/*
 * A Handler bound to the given looper; its messages are processed on that looper's thread.
 */
package Z3;

import android.os.Handler;
import android.os.Looper;

/** Picasso's dispatcher handler (package-private in the library). */
public abstract class DispatcherHandler extends Handler {
    public DispatcherHandler(Looper looper) {
        super(looper);
    }
}
