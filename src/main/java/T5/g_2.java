package T5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Kotlin's SuspendLambda; g is create (arguments reversed), p is invokeSuspend. */
public abstract class g_2 extends SuspendLambda implements R5.d_2 {
    public g_2(int arity, R5.d_2 completion) {
        super(arity, completion);
    }

    public abstract R5.d_2 g(R5.d_2 completion, Object value);

    public abstract Object p(Object result);

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) g((R5.d_2) completion, value);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return p(result);
    }
}
