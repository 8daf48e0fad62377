/*
 * Static helpers that read a parcel field by field. Each field begins with an int header whose
 * upper 16 bits hold its size, or 0xFFFF when a separate size int follows. readHeader opens an
 * object and returns its end position. Each field is then passed, with its already-read header, to
 * a typed reader or to skipUnknownField, and checkEnd runs last. Most readers note where the data
 * starts and afterwards jump to start plus size, so the declared size always decides where the
 * next field begins.
 */
package reader;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads the Play services "safe parcel" layout that writer.ParcelWriter writes. */
public final class ParcelReader {
    private ParcelReader() {
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int readHeader(Parcel parcel) {
        // The size is read before start is taken, so start points at the object's first field
        // rather than at an extended size int. Example: if the upper half is 0xFFFF, the next int
        // is 24, and the position after it is 108, the method returns 132.
        int header = parcel.readInt();
        int size = readSizeField(parcel, header);
        int start = parcel.dataPosition();
        // The cast keeps only the low 16 bits of the header, so the size bits play no part in this
        // check.
        if ((char) header != 20293) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        return start + size;
    }

    /** The size of the field whose header was just read; the position is then at its data. */
    public static int readSizeField(Parcel parcel, int header) {
        // Example: header 0x00080003 gives size 8 without reading anything more. Header 0xFFFF0003
        // makes the next int the size, which allows sizes above 65535.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSizeField(parcel, header);
        // Moves past the data by its size without interpreting it, so unknown fields are passed
        // over.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void checkEnd(Parcel parcel, int end) {
        // Any position other than end throws, whether it falls short of end or past it. Pass the
        // value that readHeader returned.
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    public static int readIntField(Parcel parcel, int header) {
        // The size is read only so that an extended size int gets consumed. No repositioning
        // follows, so the position ends just after the one int.
        readSizeField(parcel, header);
        return parcel.readInt();
    }

    public static long readLongField(Parcel parcel, int header) {
        readSizeField(parcel, header);
        return parcel.readLong();
    }

    public static boolean readBooleanField(Parcel parcel, int header) {
        // Any non-zero int counts as true.
        return readIntField(parcel, header) != 0;
    }

    public static String readStringField(Parcel parcel, int header) {
        int size = readSizeField(parcel, header);
        int start = parcel.dataPosition();
        // Size 0 stands for a null field, and nothing beyond the header and size is consumed.
        if (size == 0) return null;
        String value = parcel.readString();
        // Jumping to start plus size skips anything readString left unread. For example, size 12
        // from start 40 always ends at 52.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static IBinder readBinderField(Parcel parcel, int header) {
        int size = readSizeField(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Bundle readBundleField(Parcel parcel, int header) {
        int size = readSizeField(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        Bundle value = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Object readParcelableField(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSizeField(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        // The creator reads from the current position. The jump afterwards holds even if the
        // creator reads fewer bytes than the size says.
        Object value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Object[] readTypedArrayField(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSizeField(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        // The data begins with the element count, and newArray makes an array of the creator's
        // type with that length.
        int count = parcel.readInt();
        Object[] values = creator.newArray(count);
        for (int i = 0; i < count; i++) {
            values[i] = readTypedItem(parcel, creator);
        }
        // The final jump uses the outer size, which covers the count and every element.
        parcel.setDataPosition(start + size);
        return values;
    }

    public static ArrayList readTypedListField(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSizeField(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) return null;
        int count = parcel.readInt();
        ArrayList values = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            values.add(readTypedItem(parcel, creator));
        }
        parcel.setDataPosition(start + size);
        return values;
    }

    private static Object readTypedItem(Parcel parcel, Parcelable.Creator creator) {
        // Each element has its own prefix: 0 means a null element, and anything else is followed
        // by a size int and then the data. The jump to start plus size leaves the position at the
        // next element even if the creator read short.
        if (parcel.readInt() == 0) return null;
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        Object value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }
}
