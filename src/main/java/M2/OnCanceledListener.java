/*
 * Single-method listener; onCanceled takes no arguments, so it carries no reason.
 */
package M2;

/** Play services tasks OnCanceledListener. */
public interface OnCanceledListener {
    void onCanceled();
}
