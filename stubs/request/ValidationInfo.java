package request;

import android.os.Parcelable;

import app.parcel.TypeParcelCreator;

/** Stand-in for Play services' RootTelemetryConfiguration. */
public final class ValidationInfo {
    /**
     * Unlike RootTelemetryConfiguration, this class is not Parcelable.
     */
    public static final Parcelable.Creator CREATOR = new TypeParcelCreator(25);
    public final int versionCode;
    public final int firstValue;
    public final int secondValue;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ValidationInfo(int versionCode, int firstValue, int secondValue, boolean firstFlag, boolean secondFlag) {
        this.versionCode = versionCode;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
