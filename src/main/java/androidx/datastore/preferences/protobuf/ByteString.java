/*
 * The constructor copies the array, so later changes to the caller's array leave this byte string
 * unchanged.
 */
package androidx.datastore.preferences.protobuf;

/** An immutable byte string: size() bytes, byteAt(i) the byte at i. */
public class ByteString {
    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte byteAt(int index) {
        return bytes[index];
    }
}
