/*
 * Adds a Serializable success call to the MessageSink methods it inherits.
 */
package callback;

/** The Flutter side's reply to one chat call: a value as a map, or an error through success(). */
public interface ContactCallback extends messaging.MessageSink {
    void onSuccess(java.io.Serializable result);
}
