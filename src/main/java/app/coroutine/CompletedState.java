/*
 * Immutable record of how a continuation finished: its result plus an optional cancel handler,
 * cancellation callback, idempotentResume value and cancel cause. Every field is final, so a
 * changed state is built through copy or a constructor. equals and hashCode cover all five fields,
 * so two states with identical fields compare equal and hash alike.
 */
package app.coroutine;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class CompletedState {
    /**
     * Bit 2 of i drops cancelHandler, bit 4 drops onCancellation and bit 16 drops the exception.
     * idempotentResume is always null, and other bits are ignored. For example, i = 6 keeps only
     * obj and cancellationException.
     */
    public CompletedState(Object obj, CancelHandler cancelHandler, Function1<Object, Object> onCancellation, CancellationException cancellationException, int i) {
        // More examples: i = 0 keeps all three optional arguments, and i = 18 (16 + 2) drops the
        // handler and the exception but keeps onCancellation.
        this(obj, (i & 2) != 0 ? null : cancelHandler, (i & 4) != 0 ? null : onCancellation, null, (i & 16) != 0 ? null : cancellationException);
    }

    /**
     * Stores each argument exactly as given, nulls included; no field is checked or defaulted.
     */
    public CompletedState(Object result, CancelHandler cancelHandler, Function1<Object, Object> onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    public final Object result;

    public final CancelHandler cancelHandler;

    public final Function1<Object, Object> onCancellation;
    public final Object idempotentResume;

    public final Throwable cancelCause;

    /**
     * Copies {@code state}; bit 2 of {@code mask} keeps its cancel handler, bit 16 keeps its cancel cause.
     */
    public static CompletedState copy(CompletedState state, CancelHandler cancelHandler, CancellationException cancelCause, int mask) {
        // result, onCancellation and idempotentResume always come from state, so only the handler
        // and the cause can take the arguments. Example: mask 18 ignores both arguments and
        // returns a copy equal to state, while mask 0 takes both from the arguments.
        Object result = state.result;
        CancelHandler handler = (mask & 2) != 0 ? state.cancelHandler : cancelHandler;
        Function1<Object, Object> onCancellation = state.onCancellation;
        Object idempotentResume = state.idempotentResume;
        Throwable cause = (mask & 16) != 0 ? state.cancelCause : cancelCause;
        return new CompletedState(result, handler, onCancellation, idempotentResume, cause);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CompletedState)) return false;
        CompletedState otherState = (CompletedState) other;

        // Intrinsics.areEqual is null-safe, so two null fields count as equal and a null field
        // never throws here.
        if (!Intrinsics.areEqual(result, otherState.result)) return false;
        if (!Intrinsics.areEqual(cancelHandler, otherState.cancelHandler)) return false;
        if (!Intrinsics.areEqual(onCancellation, otherState.onCancellation)) return false;
        if (!Intrinsics.areEqual(idempotentResume, otherState.idempotentResume)) return false;
        if (!Intrinsics.areEqual(cancelCause, otherState.cancelCause)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // A null field hashes as 0 and each field is folded in with factor 31 over the same five
        // fields equals compares, so equal states always get equal hash codes.
        int result = this.result == null ? 0 : this.result.hashCode();
        result = 31 * result + (cancelHandler == null ? 0 : cancelHandler.hashCode());
        result = 31 * result + (onCancellation == null ? 0 : onCancellation.hashCode());
        result = 31 * result + (idempotentResume == null ? 0 : idempotentResume.hashCode());
        result = 31 * result + (cancelCause == null ? 0 : cancelCause.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Prints all five fields in declaration order, nulls included.
        return "CompletedContinuation(result=" + result + ", cancelHandler=" + cancelHandler + ", onCancellation=" + onCancellation + ", idempotentResume=" + idempotentResume + ", cancelCause=" + cancelCause + ')';
    }
}
