/*
 * Single-method listener that receives the failing exception as its only argument.
 */
package M2;

/** Play services tasks OnFailureListener. */
public interface OnFailureListener {
    void onFailure(Exception exception);
}
