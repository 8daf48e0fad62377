package a6;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics under the short names the code calls. */
public final class h_2 {
    private h_2() {
    }

    // checkNotNullParameter
    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    // checkNotNullExpressionValue
    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    // checkNotNull
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
