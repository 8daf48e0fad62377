/*
 * A checked IOException subclass, so callers handle it wherever they handle I/O errors.
 */
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

/** Bytes that are not a valid encoded message. */
public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String message) {
        super(message);
    }
}
