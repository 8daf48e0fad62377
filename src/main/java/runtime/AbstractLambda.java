package runtime;

import kotlin.jvm.internal.Lambda;

/** Kotlin's Lambda base class under the name the code uses; arity is the number of parameters. */
public abstract class AbstractLambda extends Lambda<Object> {
    public AbstractLambda(int arity) {
        super(arity);
    }
}
