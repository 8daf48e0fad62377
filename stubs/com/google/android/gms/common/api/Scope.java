package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypeParcelCreator;
import parcelable.BaseParcelable;
import writer.ParcelWriter;

/** Stand-in for Play services' Scope (an OAuth scope URI), in its safe-parcel layout. */
public final class Scope extends BaseParcelable {
    public static final Parcelable.Creator CREATOR = new TypeParcelCreator(18);
    public final int versionCode;
    /**
     * Without an equals override, these scopes compare by identity, whereas Play services' Scope
     * compares scope URIs.
     */
    public final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(versionCode);
        ParcelWriter.writeString(parcel, 2, scopeUri);
        ParcelWriter.endHeader(parcel, start);
    }
}
