package common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypeParcelCreator;
import parcelable.BaseParcelable;
import writer.ParcelWriter;

/** Stand-in for Play services' ConnectionResult (status code 0 is success), in its safe-parcel layout. */
public final class ResolutionInfo extends BaseParcelable {
    public static final Parcelable.Creator CREATOR = new TypeParcelCreator(15);
    public final int versionCode;
    public final int statusCode;
    public final PendingIntent pendingIntent;
    public final String message;

    public ResolutionInfo(int versionCode, int statusCode, PendingIntent pendingIntent, String message) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.pendingIntent = pendingIntent;
        this.message = message;
    }

    public ResolutionInfo(int statusCode) {
        this(1, statusCode, null, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(versionCode);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(statusCode);
        ParcelWriter.writeParcelable(parcel, 3, pendingIntent, flags);
        ParcelWriter.writeString(parcel, 4, message);
        ParcelWriter.endHeader(parcel, start);
    }
}
