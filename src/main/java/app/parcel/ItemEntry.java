/*
 * An ItemEntry adds no bytes to a parcel and reads none back, so items in a list cost only the
 * list's own bookkeeping.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** An entry of BatchResult.items; this program reads none of its content, so it parcels as empty. */
public final class ItemEntry implements Parcelable {
    public static final Parcelable.Creator<ItemEntry> CREATOR = new Parcelable.Creator<ItemEntry>() {
        @Override
        public ItemEntry createFromParcel(Parcel parcel) {
            // Each read yields a new, empty entry, because nothing was written for it.
            return new ItemEntry();
        }

        @Override
        public ItemEntry[] newArray(int size) {
            // The array comes back with every slot null.
            return new ItemEntry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
