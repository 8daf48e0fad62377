/*
 * Writes to the Android log: failed requests at error level under one tag, and responses at debug
 * level under another.
 */
package T4;

import android.util.Log;

/** Logs the JSON of a failed call's request and of a call's response. */
public final class ApiLog {
    public static void logFailedRequest(N6.O_2 response, String requestJson) {
        Log.e("SABPAISA API Error", "request Object: " + requestJson);
    }

    public static void logResponse(N6.Call call, String responseJson) {
        Log.d("SABPAISA API CALL...", "Response Object: " + responseJson);
    }
}
