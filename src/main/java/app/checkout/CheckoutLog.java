/*
 * Writes non-null messages to the debug log under one fixed tag; null messages are skipped.
 */
package app.checkout;

import android.util.Log;

/** Debug log of the referral (preinstall) steps. */
public final class CheckoutLog {
    public static void d(String message) {
        if (message != null) {
            Log.d("BranchSDK", message);
        }
    }
}
