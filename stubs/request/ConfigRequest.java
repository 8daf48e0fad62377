package request;

import android.os.Parcelable;

import app.parcel.TypeParcelCreator;

/** Stand-in for Play services' ConnectionTelemetryConfiguration. */
public final class ConfigRequest {
    /**
     * Unlike ConnectionTelemetryConfiguration, the class is not Parcelable and has no getters.
     */
    public static final Parcelable.Creator CREATOR = new TypeParcelCreator(27);
    public final ValidationInfo validationInfo;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int[] firstIds;
    public final int limit;
    public final int[] secondIds;

    public ConfigRequest(ValidationInfo validationInfo, boolean firstFlag, boolean secondFlag, int[] firstIds, int limit,
            int[] secondIds) {
        this.validationInfo = validationInfo;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstIds = firstIds;
        this.limit = limit;
        this.secondIds = secondIds;
    }
}
