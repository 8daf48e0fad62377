/*
 * Carries no result: implementers only learn that the screen is gone.
 */
package listener;

/** Told when the payer closes the success screen (or it closes itself). */
public interface SuccessListener {
    void onDone();
}
