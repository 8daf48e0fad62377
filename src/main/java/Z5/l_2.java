package Z5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kotlin's Function1; k is the body the code overrides. */
public interface l_2 extends Function1<Object, Unit> {
    Object k(Object arg);

    @Override
    default Unit invoke(Object arg) {
        k(arg);
        return Unit.INSTANCE;
    }
}
