/*
 * Rebuilds one of three result types from a parcel laid out as id-tagged fields. ParcelReader
 * supplies the end offset, and each field header is read and dispatched by its id. Ids that no
 * branch accepts are skipped. The collected values then go to the constructor that type selects,
 * and newArray picks the array element class the same way.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

import app.result.FlagsResult;
import app.result.ItemsResult;
import app.result.StatusResult;
import reader.ParcelReader;

/** Creator of the app.result parcels; type 12 builds ItemsResult, 13 StatusResult, 14 FlagsResult. */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // Fields are read by id, so the same loop serves all three layouts.
        // The request items of type 12 are of a class this program doesn't have; they are skipped.
        ArrayList items = new ArrayList();
        Status status = null;
        FlagsResult flagsResult = null;
        boolean[] flags = new boolean[7];
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id. The whole
            // header is still passed to the readers, which need the rest of it to find the field.
            int id = (char) header;
            if (type == 13 && id == 1) {
                status = (Status) ParcelReader.readParcelableField(parcel, header, Status.CREATOR);
            } else if (type == 13 && id == 2) {
                flagsResult = (FlagsResult) ParcelReader.readParcelableField(parcel, header, FlagsResult.CREATOR);
            } else if (type != 13 && id >= (type == 12 ? 2 : 1) && id <= (type == 12 ? 3 : 6)) {
                flags[id] = ParcelReader.readBooleanField(parcel, header);
            } else {
                ParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Confirms the loop stopped exactly at end before any result is built.
        ParcelReader.checkEnd(parcel, end);
        switch (type) {
            case 12:
                return new ItemsResult(items, flags[2], flags[3]);
            case 13:
                return new StatusResult(status, flagsResult);
            default:
                return new FlagsResult(flags[1], flags[2], flags[3], flags[4], flags[5], flags[6]);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 12:
                return new ItemsResult[size];
            case 13:
                return new StatusResult[size];
            default:
                return new FlagsResult[size];
        }
    }
}
