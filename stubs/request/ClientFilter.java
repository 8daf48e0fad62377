package request;

import android.os.Parcelable;

import app.parcel.TypeParcelCreator;

/** Stand-in for Play services' MethodInvocation telemetry entry. */
public final class ClientFilter {
    /**
     * Unlike MethodInvocation, the class is not Parcelable; only this CREATOR exists.
     */
    public static final Parcelable.Creator CREATOR = new TypeParcelCreator(22);
    public final int kind;
    public final int result;
    public final int code;
    public final long firstTime;
    public final long secondTime;
    public final String name;
    public final String description;
    public final int flags;
    public final int position;

    public ClientFilter(int kind, int result, int code, long firstTime, long secondTime, String name, String description,
            int flags, int position) {
        this.kind = kind;
        this.result = result;
        this.code = code;
        this.firstTime = firstTime;
        this.secondTime = secondTime;
        this.name = name;
        this.description = description;
        this.flags = flags;
        this.position = position;
    }
}
