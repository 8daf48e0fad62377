/*
 * Writing and reading are symmetric in handling nothing: createFromParcel consumes no bytes, so
 * chunks inside a parcel do not shift the position of the fields after them.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** An entry of BatchResult.chunks; this program reads none of its content, so it parcels as empty. */
public final class ChunkInfo implements Parcelable {
    public static final Parcelable.Creator<ChunkInfo> CREATOR = new Parcelable.Creator<ChunkInfo>() {
        @Override
        public ChunkInfo createFromParcel(Parcel parcel) {
            // Reads nothing, which matches writeToParcel writing nothing.
            return new ChunkInfo();
        }

        @Override
        public ChunkInfo[] newArray(int size) {
            // The slots start null and are filled by the parcel reader.
            return new ChunkInfo[size];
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
