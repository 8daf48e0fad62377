package common;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypeParcelCreator;
import parcelable.BaseParcelable;
import writer.ParcelWriter;

/** Stand-in for Play services' Feature (a named, versioned API feature), in its safe-parcel layout. */
public final class FeatureInfo2 extends BaseParcelable {
    public static final Parcelable.Creator CREATOR = new TypeParcelCreator(16);
    public final long version;
    public final String name;
    public final int code;

    public FeatureInfo2(long version, String name, int code) {
        this.version = version;
        this.name = name;
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, name);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(code);
        ParcelWriter.writeHeader(parcel, 3, 8);
        // The version is written as given, with no fallback; Play services' Feature writes
        // getVersion() instead, which gives the int field when the version is -1.
        parcel.writeLong(version);
        ParcelWriter.endHeader(parcel, start);
    }
}
