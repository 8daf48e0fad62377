/*
 * Failure state that keeps the cause so callers can inspect it.
 */
package Z0;

/** The failed state of an operation. */
public class OperationFailure extends A2.OperationState {
    public final Throwable throwable;

    public OperationFailure(Throwable cause) {
        this.throwable = cause;
    }
}
