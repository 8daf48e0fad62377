/*
 * Both methods build an IllegalStateException without throwing it, so callers write throw
 * ErrorFactory.create(x). A null value shows up as "null" in the message.
 */
package support;

/** The errors of wrappers whose value can't be shown. */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static RuntimeException create(Object value) {
        return new IllegalStateException("Unexpected value: " + value);
    }

    public static RuntimeException createBaseError(Object value) {
        return new IllegalStateException("Unexpected wrapped value: " + value);
    }
}
