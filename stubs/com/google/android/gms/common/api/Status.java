package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypeParcelCreator;
import common.ResolutionInfo;
import parcelable.BaseParcelable;
import writer.ParcelWriter;

/** Stand-in for Play services' Status (the outcome of a Play services call), in its safe-parcel layout. */
public final class Status extends BaseParcelable {
    public static final Parcelable.Creator CREATOR = new TypeParcelCreator(19);
    /**
     * Without an equals override, these compare by identity, and there is no isSuccess or
     * getStatus, both of which Play services' Status provides.
     */
    public final int statusCode;
    public final String message;
    public final PendingIntent pendingIntent;
    public final ResolutionInfo resolution;

    public Status(int statusCode, String message, PendingIntent pendingIntent, ResolutionInfo resolution) {
        this.statusCode = statusCode;
        this.message = message;
        this.pendingIntent = pendingIntent;
        this.resolution = resolution;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(statusCode);
        ParcelWriter.writeString(parcel, 2, message);
        ParcelWriter.writeParcelable(parcel, 3, pendingIntent, flags);
        ParcelWriter.writeParcelable(parcel, 4, resolution, flags);
        ParcelWriter.endHeader(parcel, start);
    }
}
