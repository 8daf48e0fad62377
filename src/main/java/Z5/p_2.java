package Z5;

import kotlin.jvm.functions.Function2;

/** Kotlin's Function2; h is the body the code overrides. */
public interface p_2 extends Function2<Object, Object, Object> {
    Object h(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return h(first, second);
    }
}
