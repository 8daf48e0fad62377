/*
 * Writes fields into an Android Parcel by reserving each size slot and patching it once the
 * payload is written. beginHeader and endHeader bracket a payload, writeHeader is used when the
 * size is already known, and the typed writers combine them. Every call moves the parcel's data
 * position, so each beginHeader needs exactly one endHeader with the position it returned, and
 * nothing may be written out of order in between.
 */
package writer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes the Play services "safe parcel" layout: an object header, then fields each led by an int
 * holding the field id in the low 16 bits and the size in the high 16 bits (0xFFFF: the size
 * follows as its own int).
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Opens an object (id 20293) or a field and returns the position to hand to endHeader. */
    public static int beginHeader(Parcel parcel, int id) {
        // The size bits are set to 0xFFFF, which forces the long form, so the size, not yet known,
        // goes in the next int; id 5 is written as 0xFFFF0005.
        parcel.writeInt(0xFFFF0000 | id);
        // Placeholder that endHeader overwrites with the payload size.
        parcel.writeInt(0);
        // The returned position sits just after the placeholder, which is why endHeader steps back
        // 4 bytes.
        return parcel.dataPosition();
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        // Sizes of 0xFFFF or more can't fit in the high 16 bits, so they take the long form.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            // Short form: size 8 with id 3 packs into 0x00080003.
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    /** Writes the size of the object or field that started at start into the int just before it. */
    public static void endHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // With start 108 and end 140, this writes size 32 at position 104.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        // Restores the end position so the next field follows the payload instead of overwriting
        // it.
        parcel.setDataPosition(end);
    }

    public static void finishHeader(Parcel parcel, int start) {
        endHeader(parcel, start);
    }

    // A null value writes no field, so the reader keeps its default.
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) return;
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        endHeader(parcel, start);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value) {
        if (value == null) return;
        int start = beginHeader(parcel, id);
        parcel.writeStrongBinder(value);
        endHeader(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value == null) return;
        int start = beginHeader(parcel, id);
        parcel.writeBundle(value);
        endHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) return;
        int start = beginHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        endHeader(parcel, start);
    }

    public static void writeTypedArray(Parcel parcel, int id, Parcelable[] values, int flags) {
        if (values == null) return;
        int start = beginHeader(parcel, id);
        // The count comes before the items so a reader knows how many to read; null items are
        // counted too.
        parcel.writeInt(values.length);
        for (Parcelable value : values) {
            writeTypedItem(parcel, value, flags);
        }
        endHeader(parcel, start);
    }

    public static void writeList(Parcel parcel, int id, List values) {
        if (values == null) return;
        int start = beginHeader(parcel, id);
        parcel.writeInt(values.size());
        for (Object value : values) {
            // Each element is cast to Parcelable, so a list holding anything else throws
            // ClassCastException; flags are always 0 here.
            writeTypedItem(parcel, (Parcelable) value, 0);
        }
        endHeader(parcel, start);
    }

    // Each item is 0 for null, else 1, its size and its own layout.
    private static void writeTypedItem(Parcel parcel, Parcelable value, int flags) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        // Same reserve-then-patch scheme as beginHeader, but with no field header, so the size int
        // sits directly after the 1 marker.
        int sizePosition = parcel.dataPosition();
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        value.writeToParcel(parcel, flags);
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizePosition);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
