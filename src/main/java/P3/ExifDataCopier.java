/*
 * Copies a fixed list of eight EXIF tags from one ExifInterface to another, then saves the target.
 */
package P3;

import android.media.ExifInterface;

import java.io.IOException;

/** Copies the EXIF tags a resized image keeps from the original to the new file. */
public final class ExifDataCopier {
    private static final String[] TAGS = {
        ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
        ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE,
        ExifInterface.TAG_GPS_LONGITUDE_REF,
    };

    public static void copyExif(ExifInterface oldExif, ExifInterface newExif) throws IOException {
        for (String tag : TAGS) {
            String value = oldExif.getAttribute(tag);
            // Tags absent from the source are skipped, which leaves any value the target already
            // has.
            if (value != null) {
                newExif.setAttribute(tag, value);
            }
        }
        // One save after the loop writes all copied tags together; it can throw IOException.
        newExif.saveAttributes();
    }
}
