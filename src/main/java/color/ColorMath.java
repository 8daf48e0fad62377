/*
 * ThreadLocal has no initial value here, so get returns null on each thread until that thread sets
 * its own array.
 */
package color;

/** The reusable XYZ buffer AppUtils keeps per thread (androidx ColorUtils keeps its own private). */
public final class ColorMath {
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();
}
