/*
 * Pairs a Status with a flags result and parcels both as nested fields 1 and 2 inside one header.
 */
package app.result;

import creators.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import parcelable.BaseParcelable;
import writer.ParcelWriter;

public final class StatusResult extends BaseParcelable {
    public static final Parcelable.Creator<StatusResult> CREATOR = new ParcelableCreator(13);
    public final Status status;
    public final FlagsResult result;

    public StatusResult(Status status, FlagsResult result) {
        this.status = status;
        this.result = result;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Both nested values receive the caller's flags, so they are written with the same options
        // as this object.
        ParcelWriter.writeParcelable(parcel, 1, this.status, flags);
        ParcelWriter.writeParcelable(parcel, 2, this.result, flags);
        ParcelWriter.finishHeader(parcel, header);
    }
}
