package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class g1_2 {
    public long timestamp;
    public final List<i1_2> params = new ArrayList<>();

    public static f1_2 C() {
        return new f1_2(new g1_2());
    }

    public static void z(long timestamp, g1_2 bundle) {
        bundle.timestamp = timestamp;
    }

    /** Serializes the parameters as name/value pairs. */
    public byte[] c() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeLong(timestamp);
            for (i1_2 param : params) {
                out.writeUTF(String.valueOf(param.name));
                out.writeUTF(String.valueOf(param.value));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
