/*
 * Single-method listener; the result arrives untyped, so implementers cast it themselves.
 */
package M2;

/** Play services tasks OnSuccessListener. */
public interface OnSuccessListener {
    void onSuccess(Object result);
}
