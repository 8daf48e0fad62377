/*
 * Appends one text line per recorded non-fatal error to a list. For example, session s1, type T,
 * time 42 and thread main give "s1 T 42 main: " followed by the error's toString.
 */
package reporting;

import java.util.ArrayList;
import java.util.List;

/** Keeps the non-fatal events of the crash reporting sessions. */
public final class CrashReporter {
    public final List<String> events = new ArrayList<>();

    /**
     * synchronized keeps concurrent appends from interleaving. Code that reads events directly
     * does not take this lock.
     */
    public synchronized void recordNonFatal(Throwable error, Thread thread, String sessionId, String type, long timestampSeconds, boolean includeAllThreads) {
        events.add(sessionId + " " + type + " " + timestampSeconds + " " + thread.getName() + ": " + error);
    }
}
