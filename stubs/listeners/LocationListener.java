package listeners;

import android.location.Location;

/** Stand-in for Play services location internals (an outside library part): only what the code calls. */
public interface LocationListener {
    void onLocationChanged(Location location);
}
