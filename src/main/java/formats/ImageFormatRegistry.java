/*
 * Index 2 holds null, so a HEIC lookup yields no format; a caller has to check for null before
 * encoding with it.
 */
package formats;

import android.graphics.Bitmap;

import codec.ImageFormat;

/** Formats by the plugin's index: 0 JPEG, 1 PNG, 2 HEIC (not encodable here), 3 WEBP. */
public final class ImageFormatRegistry {
    public static final ImageFormat[] formats = {
            new ImageFormat(Bitmap.CompressFormat.JPEG),
            new ImageFormat(Bitmap.CompressFormat.PNG),
            null,
            new ImageFormat(Bitmap.CompressFormat.WEBP),
    };

    private ImageFormatRegistry() {
    }
}
