package a6;

import kotlin.jvm.internal.Lambda;

/** Kotlin's Lambda base class; the argument is the arity. */
public abstract class i_2 extends Lambda<kotlin.Unit> {
    public i_2(int arity) {
        super(arity);
    }
}
