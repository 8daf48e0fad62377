package app.payment.location;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services location internals (an outside library part): only what the code calls. */
public final class ParcelCodec {
    private ParcelCodec() {
    }

    // A value written as a presence flag followed by the value itself.
    public static Object readTyped(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void finishRead(Parcel parcel) {
        if (parcel.dataAvail() > 0) {
            throw new IllegalStateException("Parcel data not fully consumed, unread size: " + parcel.dataAvail());
        }
    }
}
