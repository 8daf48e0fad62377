package android.support.v4.media.session;

import kotlin.math.MathKt;

/** Kotlin's roundToLong, used to round to two decimal places. */
public final class a_2 {
    private a_2() {
    }

    public static long u(double value) {
        return MathKt.roundToLong(value);
    }
}
