/*
 * Every result, whatever thread produces it, is wrapped in a TaskRunnable and posted to the main
 * looper. So the callback always runs on the main thread, after the current call returns.
 * sendSuccess, sendError and reportError are plain aliases of success and failure.
 */
package contact.task;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import app.dispatch.TaskRunnable;
import callback.ContactCallback;
import errors.ChatException;

/**
 * Delivers chat results to the Flutter side on the main thread: a value as {tag: value} through
 * TaskRunnable kind 12, an error as {"error": {code, description}} through kind 10.
 */
public class ContactResults {
    public static void post(Runnable runnable) {
        // Each call makes its own Handler, but all of them post to the one main queue, so results
        // run in the order they were posted.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void success(ContactCallback callback, String tag, Object value) {
        HashMap<String, Object> result = new HashMap<>();
        // A null value leaves the map empty rather than storing tag with a null value.
        if (value != null) {
            result.put(tag, value);
        }
        post(new TaskRunnable(callback, 12, result));
    }

    public static void failure(ContactCallback callback, ChatException error) {
        post(new TaskRunnable(error, 10, callback));
    }

    public static void sendSuccess(ContactCallback callback, String tag, Object value) {
        success(callback, tag, value);
    }

    public static void sendError(ContactCallback callback, ChatException error) {
        failure(callback, error);
    }

    public static void reportError(ContactCallback callback, ChatException error) {
        failure(callback, error);
    }
}
