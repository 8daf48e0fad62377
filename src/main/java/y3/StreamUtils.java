/*
 * readText copies the stream into memory in 8 KB chunks until read returns -1, then decodes all
 * the bytes as UTF-8 in one step. A multibyte character split across two chunks therefore still
 * decodes whole. It leaves the stream open for the caller.
 */
package y3;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Stream helpers: readText reads a stream to text, closeOrLog closes a stream and logs a failure. */
public final class StreamUtils {
    public static String readText(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = stream.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static void closeOrLog(Closeable closeable, String message) {
        // A null closeable is skipped without logging anything.
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", message, e);
        }
    }
}
