/*
 * Adds nothing to ParcelImpl; the constructor hands the parcel to it, and ParcelImpl reads the
 * wrapped item from it.
 */
package app.parcel;

import android.os.Parcel;

import androidx.versionedparcelable.ParcelImpl;

/** androidx's ParcelImpl: a VersionedParcelable carried inside a Parcelable. */
public class ParcelWrapper extends ParcelImpl {
    public ParcelWrapper(Parcel parcel) {
        super(parcel);
    }
}
