package j0;

import java.io.IOException;

/** The EXIF data of an image file (android.media.ExifInterface). */
public class h_2 extends android.media.ExifInterface {
    public h_2(String path) throws IOException {
        super(path);
    }
}
