/*
 * Holds the crash session state, the reporter and the open session id; getCurrentSessionId returns
 * that id as is, which is null when no session is open.
 */
package crashlytics;

import reporting.CrashReporter;

/** The crash reporting session: the open session's id (null when none) and where events go. */
public final class CrashController {
    public CrashSession crashSession;
    public CrashReporter reporter;
    public String sessionId;

    public String getCurrentSessionId() {
        return sessionId;
    }
}
