package function;

import kotlin.jvm.functions.Function1;

/** A one-argument function (Kotlin's Function1) under the name the code uses. */
public interface Transformer extends Function1<Object, Object> {
    Object transform(Object value);

    @Override
    default Object invoke(Object value) {
        return transform(value);
    }
}
