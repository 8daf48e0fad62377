/*
 * Each call writes an int marker first, followed by the object's own data when there is any.
 */
package remoteservice

import android.os.Parcel
import android.os.Parcelable

/** Writes a value the way a remote call reads it: 1 and the value, or 0 for none. */
object ParcelWriter {
    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Any?) {
        // Anything that is not Parcelable, null included, writes only the 0 marker.
        if (value is Parcelable) {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
