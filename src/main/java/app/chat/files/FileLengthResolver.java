package app.chat.files;

import com.google.android.gms.internal.measurement.M1_2;

/** The file helper (an M1_2 holding the Context) that message bodies take file lengths from. */
public final class FileLengthResolver {
    public static M1_2 request;

    private FileLengthResolver() {
    }
}
