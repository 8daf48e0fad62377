/*
 * A SimpleRecord is parcelled with two writes, text first and then number. Reading is left to
 * TypeParcelCreator(0), so any change to this order must be made there too.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** A text and a number, read by TypeParcelCreator type 0 in the order writeToParcel writes them. */
public final class SimpleRecord implements Parcelable {
    public static final Parcelable.Creator<SimpleRecord> CREATOR = new TypeParcelCreator(0);
    public String text;
    public int number;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(text);
        parcel.writeInt(number);
    }
}
