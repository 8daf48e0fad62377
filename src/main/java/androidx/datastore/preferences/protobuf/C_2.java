package androidx.datastore.preferences.protobuf;

import java.io.IOException;

/** Bytes that are not a valid encoded message. */
public class C_2 extends IOException {
    public C_2(String message) {
        super(message);
    }
}
