package K4;

import kotlin.ResultKt;

/** Kotlin's ResultKt: u is throwOnFailure. */
public final class g_2 {
    private g_2() {
    }

    public static void u(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
