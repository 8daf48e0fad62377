package Z5;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Kotlin's Function3; a is the body the code overrides. */
public interface q_2 extends Function3<Object, Object, Object, Unit> {
    Object a(Object first, Object second, Serializable third);

    @Override
    default Unit invoke(Object first, Object second, Object third) {
        a(first, second, (Serializable) third);
        return Unit.INSTANCE;
    }
}
