/*
 * Mutable route step fields. Numbers start at zero, booleans at false, and strings at null until
 * assigned.
 */
package route;

import android.os.Parcel;

/** The step that TypeParcelCreator type 13 fills from a parcel. */
public final class RouteStep {
    public String text;
    public float distance;
    public boolean navigable;
    public String icon;
    public int connectionMode;
    public int durationMs;

    public RouteStep(Parcel parcel) {
    }
}
