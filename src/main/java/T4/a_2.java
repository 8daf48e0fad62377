package T4;

import android.util.Log;

/** Logs the JSON of a failed call's request (a) and of a call's response (c). */
public final class a_2 {
    public static void a(N6.O_2 response, String requestJson) {
        Log.e("SABPAISA API Error", "request Object: " + requestJson);
    }

    public static void c(N6.Call call, String responseJson) {
        Log.d("SABPAISA API CALL...", "Response Object: " + responseJson);
    }
}
