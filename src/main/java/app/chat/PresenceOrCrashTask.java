/*
 * A Runnable that does one of two unrelated jobs, fixed by which constructor built it. Mode 0
 * subscribes to a list of presences through the native presence manager and reports either the
 * converted results or the native error to a callback. Mode 1 records a Flutter error as a
 * non-fatal event in the current crash session. It skips the event while an exception is already
 * being handled or when no session is open. The shared fields are typed loosely and cast back in
 * run according to the mode.
 */
package app.chat;

import android.util.Log;

import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAPresenceManager;
import crashlytics.CrashController;
import crashlytics.CrashSession;
import io.flutter.plugins.firebase.crashlytics.FlutterError;
import presence.PresenceService;
import reporting.CrashReporter;
import contact.task.ConversationCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Mode 0 subscribes to presences; mode 1 persists a non-fatal Flutter error.
 */
public final class PresenceOrCrashTask implements Runnable {
    public final int mode;
    /**
     * Holds a PresenceService in mode 0 and a CrashController in mode 1, and run casts it back to
     * match.
     */
    public final Object target;
    public final Serializable payload;
    /**
     * In mode 0 this value goes straight to nativeSubscribePresences. In mode 1 it is read as
     * milliseconds and divided by 1000 with integer division, so 1500 becomes 1.
     */
    public final long timestamp;
    /**
     * Holds the presence callback in mode 0 and the thread that raised the error in mode 1.
     */
    public final Object extra;

    public PresenceOrCrashTask(PresenceService presenceService, ArrayList list, long timestamp, ConversationCallback presenceCallback) {
        this.mode = 0;
        this.target = presenceService;
        this.payload = list;
        this.timestamp = timestamp;
        this.extra = presenceCallback;
    }

    public PresenceOrCrashTask(CrashController crashController, long timestamp, FlutterError flutterError, Thread thread) {
        this.mode = 1;
        this.target = crashController;
        this.timestamp = timestamp;
        this.payload = flutterError;
        this.extra = thread;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                EMAError error = new EMAError();
                PresenceService presenceService = (PresenceService) this.target;
                List<Object> presences = ((EMAPresenceManager) presenceService.presenceManager).nativeSubscribePresences((ArrayList) this.payload, this.timestamp, error);
                // Zero means success, and the raw list is converted through
                // PresenceService.toPresenceList before it reaches onSuccess.
                int errorCode = error.nativeErrCode();
                ConversationCallback presenceCallback = (ConversationCallback) this.extra;
                if (errorCode == 0) {
                    presenceCallback.onSuccess(PresenceService.toPresenceList(presenceService, presences));
                    return;
                } else {
                    presenceCallback.onError(error.nativeErrCode(), error.nativeErrMsg());
                    return;
                }
            default:
                CrashController crashController = (CrashController) this.target;
                CrashSession crashSession = crashController.crashSession;
                // Recording goes ahead when there is no session object or its handlingException
                // flag is false. While the flag is true, the event is dropped without any log.
                if (crashSession == null || !crashSession.handlingException.get()) {
                    long seconds = this.timestamp / 1000L;
                    String currentSessionId = crashController.getCurrentSessionId();
                    // Without an open session id, the event is only logged as a warning and never
                    // persisted.
                    if (currentSessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                        return;
                    }
                    CrashReporter reporter = crashController.reporter;
                    // Throws NullPointerException here if the controller has no reporter.
                    reporter.getClass();
                    String message = "Persisting non-fatal event for session " + currentSessionId;
                    // This message appears only when verbose logging is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", message, null);
                    }
                    reporter.recordNonFatal((FlutterError) this.payload, (Thread) this.extra, currentSessionId, "error", seconds, false);
                    return;
                }
                return;
        }
    }
}
