/*
 * Carries six boolean flags through a Parcel, written as fields numbered 1 to 6 inside one header.
 * CREATOR comes from the shared creator class.
 */
package app.result;

import creators.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.BaseParcelable;
import writer.ParcelWriter;

public final class FlagsResult extends BaseParcelable {

    public final boolean flagOne;

    public final boolean flagTwo;

    public final boolean flagThree;

    public final boolean flagFour;

    public final boolean flagFive;

    public final boolean flagSix;

    public static final Parcelable.Creator<FlagsResult> CREATOR = new ParcelableCreator(14);

    public FlagsResult(boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour, boolean flagFive, boolean flagSix) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        this.flagFive = flagFive;
        this.flagSix = flagSix;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to finishHeader after the last field, so every
        // field has to be written between these two calls.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Each boolean is written as a field header of size 4 followed by an int of 1 or 0. Field
        // numbers must stay stable so that readers match the fields.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.flagOne ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.flagTwo ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.flagThree ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(this.flagFour ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.flagFive ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 6, 4);
        parcel.writeInt(this.flagSix ? 1 : 0);
        ParcelWriter.finishHeader(parcel, header);
    }
}
