package codec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.OutputStream;

/** Decodes, scales, rotates and re-encodes an image in one compress format. */
public class ImageFormat {
    public final Bitmap.CompressFormat format;

    public ImageFormat(Bitmap.CompressFormat format) {
        this.format = format;
    }

    /**
     * The context and keepExif parameters are not read. Input that BitmapFactory cannot decode
     * gives a null bitmap, and the first getWidth call then throws.
     */
    public void convert(Context context, byte[] bytes, OutputStream output, int width, int height, int quality, int rotation, boolean keepExif, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Subsampling happens while decoding, so the scale below is computed from the reduced
        // size. For example, a 4000x3000 image with sampleSize 2 decodes as 2000x1500.
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // Scales down to fit width x height, keeping the aspect ratio; never scales up.
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        // Worked example: a 2000x1500 bitmap with a 1000x1000 target gives min(1, 0.5, 0.667) =
        // 0.5, so the output is 1000x750. With rotation 90 that becomes 750x1000.
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The rotation is applied after the scale. Bitmap.createBitmap shifts the transformed
        // result back into the positive quadrant, so a rotation about the origin still produces a
        // whole image.
        matrix.postRotate(rotation);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Quality is the 0–100 compression hint; the PNG format ignores it.
        result.compress(format, quality, output);
    }
}
