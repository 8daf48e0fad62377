/*
 * Static pass-through to android.util.Log that passes the tag and message unchanged.
 */
package L4;

import android.util.Log;

/** The chat SDK's log: d writes a debug line, i an info line. */
public final class ChatLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
