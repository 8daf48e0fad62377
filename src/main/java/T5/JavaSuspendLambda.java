/*
 * Java subclasses implement createFor. The final create override swaps the argument order and
 * casts the result to a Continuation of Unit through a raw type.
 */
package T5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's SuspendLambda for a Java body: createFor is create with the completion first and typed
 * as Continuation<Object>, which Java's generics can't give create itself.
 */
public abstract class JavaSuspendLambda extends SuspendLambda {
    public JavaSuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation<Object> createFor(Continuation<Object> completion, Object value);

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        // The raw cast is unchecked, and it works because generic types are erased at run time.
        return (Continuation) createFor((Continuation<Object>) completion, value);
    }
}
