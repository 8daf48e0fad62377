package androidx.datastore.preferences.protobuf;

/** An immutable byte string: size() bytes, a(i) the byte at i. */
public class h_2 {
    private final byte[] bytes;

    public h_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte a(int index) {
        return bytes[index];
    }
}
