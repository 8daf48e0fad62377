/*
 * Stateless static converters; each call stands alone.
 */
package app.checkout;

import com.google.android.gms.common.api.Status;

import tasks.TaskCompletionSource;

/** Completes a location task from a Play-services status, builds Kotlin Results, maps a TLS protocol name. */
public final class ResultFactory {
    private ResultFactory() {
    }

    public static void completeTask(Status status, Object result, TaskCompletionSource source) {
        // Play services counts codes up to 0 as success.
        if (status.statusCode <= 0) {
            // For example, code 0 reaches this line, while code 8 takes the else branch and sets
            // an IllegalStateException holding the status text.
            source.setResult(result);
        } else {
            source.setException(new IllegalStateException(status.toString()));
        }
    }

    // A Kotlin Result: success is the value itself, failure wraps the exception.
    public static Object success(Object value) {
        // A successful Result is the bare value, so null also counts as success.
        return value;
    }

    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** A chat text message whose body is the JSON body's "content". */
    public static app.chat.ChatMessageItem createTextMessage(org.json.JSONObject body) throws org.json.JSONException {
        app.chat.TextMessageContent message = new app.chat.TextMessageContent();
        // getString throws JSONException when content is absent, and turns a number such as 5 into
        // "5".
        message.body = new com.hyphenate.chat.adapter.message.EMATextMessageBody(body.getString("content"));
        return message;
    }

    public static okhttp3.TlsVersion tlsVersionOf(String javaName) {
        // "TLSv1.2" maps to TLS_1_2; unknown names throw IllegalArgumentException.
        return okhttp3.TlsVersion.forJavaName(javaName);
    }
}
