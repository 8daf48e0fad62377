package S5;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Kotlin's coroutine markers; COROUTINE_SUSPENDED is the very marker a suspended call returns. */
public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
