/*
 * Parcels a list of items together with two boolean options, as fields 1 to 3 inside one header.
 */
package app.result;

import creators.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;

import parcelable.BaseParcelable;
import writer.ParcelWriter;

public final class ItemsResult extends BaseParcelable {
    public static final Parcelable.Creator<ItemsResult> CREATOR = new ParcelableCreator(12);

    /**
     * Written through an unmodifiable view, so writeToParcel throws if this list is null.
     */
    public final ArrayList items;

    public final boolean allowPartial;

    public final boolean allowRetry;

    public ItemsResult(ArrayList items, boolean allowPartial, boolean allowRetry) {
        this.items = items;
        this.allowPartial = allowPartial;
        this.allowRetry = allowRetry;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeList(parcel, 1, Collections.unmodifiableList(this.items));
        // Each boolean goes as a size-4 int field holding 1 or 0, after the list field.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.allowPartial ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.allowRetry ? 1 : 0);
        ParcelWriter.finishHeader(parcel, header);
    }
}
