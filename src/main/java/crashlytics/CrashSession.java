/*
 * Kept in an AtomicBoolean so threads see changes to the flag without extra locking.
 */
package crashlytics;

import java.util.concurrent.atomic.AtomicBoolean;

/** The crash handler's state: set while an uncaught exception is being handled. */
public final class CrashSession {
    public final AtomicBoolean handlingException = new AtomicBoolean(false);
}
