package availability;

import android.content.Context;

/** Stand-in for Play services availability (an outside program): Play services is never installed here. */
public final class ApiAvailability {
    public static final ApiAvailability INSTANCE = new ApiAvailability();
    /** ConnectionResult.SERVICE_MISSING */
    public static final int SERVICE_MISSING = 1;

    /**
     * Always gives SERVICE_MISSING and ignores both arguments, unlike Play services, which checks
     * the installed package.
     */
    public int getAvailability(Context context, int minVersion) {
        return SERVICE_MISSING;
    }
}
