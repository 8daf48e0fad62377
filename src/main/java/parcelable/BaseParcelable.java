/*
 * Fixes describeContents at 0, so subclasses implement only writeToParcel and a creator.
 */
package parcelable;

import android.os.Parcelable;

/** Base of the safe-parcel data classes: they write their own fields and carry no file descriptors. */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
