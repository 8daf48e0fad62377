/*
 * Forwards each message to CheckoutLog.d, so nulls are skipped there.
 */
package app.checkout;

/** Log of the referral settings steps. */
public final class SdkLog {
    public static void log(String message) {
        CheckoutLog.d(message);
    }
}
