/*
 * An unchecked exception whose message is the description, so getMessage and description return
 * the same text.
 */
package r4;

/** A chat SDK error: its code and description. */
public class ChatError extends RuntimeException {
    public final int errorCode;
    public final String description;

    public ChatError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }
}
