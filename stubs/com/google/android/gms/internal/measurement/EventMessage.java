package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class EventMessage {
    public long timestamp;
    public final List<EventParamBuilder> params = new ArrayList<>();

    public static MessageBuilder C() {
        return new MessageBuilder(new EventMessage());
    }

    public static void z(long timestamp, EventMessage bundle) {
        bundle.timestamp = timestamp;
    }

    /** Serializes the parameters as name/value pairs. */
    public byte[] c() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeLong(timestamp);
            for (EventParamBuilder param : params) {
                out.writeUTF(String.valueOf(param.name));
                out.writeUTF(String.valueOf(param.value));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
