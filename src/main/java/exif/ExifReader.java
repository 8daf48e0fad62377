/*
 * Parses EXIF data from the stream once, at construction, and maps the orientation tag to a
 * clockwise rotation.
 */
package exif;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/** Reads an image's EXIF rotation in degrees (0, 90, 180 or 270). */
public final class ExifReader {
    private final ExifInterface exif;

    public ExifReader(InputStream input) throws IOException {
        this.exif = new ExifInterface(input);
    }

    public int orientation() {
        // A missing tag reads as ORIENTATION_NORMAL. Flipped and transposed values also fall to
        // the default, so only pure rotations give a non-zero angle.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
