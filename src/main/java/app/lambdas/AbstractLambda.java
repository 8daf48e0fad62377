package app.lambdas;

import kotlin.jvm.internal.Lambda;

/** Base of a function object with a fixed arity (Kotlin's Lambda). */
public abstract class AbstractLambda extends Lambda<Object> {
    public AbstractLambda(int arity) {
        super(arity);
    }
}
