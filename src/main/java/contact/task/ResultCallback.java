/*
 * Receives the outcome of one chat-room attribute change through a single call.
 */
package contact.task;

import java.util.HashMap;

/** Told the error code (0 on success) and the per-key failures of a chat-room attribute change. */
public interface ResultCallback {
    void onResult(int code, HashMap failedKeys);
}
