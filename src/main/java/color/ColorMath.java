package color;

import androidx.core.graphics.ColorUtils;

/** androidx ColorUtils under the name AppUtils uses, with the reusable XYZ buffer it keeps per thread. */
public final class ColorMath {
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();

    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int setAlphaComponent(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
