/*
 * Holds a single flag; the parcel constructor reads nothing, so isAttending always starts false.
 */
package connection;

import android.os.Parcel;

/** The flag that TypeParcelCreator type 14 fills from a parcel. */
public final class ConnectionFlag {
    public boolean isAttending;

    public ConnectionFlag(Parcel parcel) {
    }
}
