package webview.bridge;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.checkout.ResultFactory;

import kotlin.Unit;
import result.FailureMarker;
import result.ResultHolder;

import tasks.TaskCompleter;

public final class TaskResultHandler extends Lambda<Object> implements Function1<Object, Object>
{
    public final TaskCompleter completer;
    public final int index;

    public TaskResultHandler(final TaskCompleter completer, final int n) {
        super(1);
        this.index = n;
        this.completer = completer;
    }

    @Override
    public final Object invoke(final Object o) {
        final int index = this.index;
        // Index 0 completes with a Boolean, any other index with a String; both handle failure the
        // same way.
        switch (index) {
            default: {
                final Object result = ((ResultHolder)o).result;
                final Throwable exception = ResultHolder.extractException(result);
                final TaskCompleter completer = this.completer;
                // A carried exception completes the task as a failure, and the value cast is
                // skipped.
                if (exception != null) {
                    completer.complete(ResultFactory.failure(exception));
                    return Unit.INSTANCE;
                }
                String s;
                // A failure marker with no extractable exception still completes as a success,
                // with a null value.
                if (result instanceof FailureMarker) {
                    s = null;
                }
                else {
                    // Any other result must be a String here, or the cast throws
                    // ClassCastException.
                    s = (String)result;
                }
                completer.complete(ResultFactory.success(s));
                return Unit.INSTANCE;
            }
            case 0: {
                final Object result2 = ((ResultHolder)o).result;
                final Throwable exception2 = ResultHolder.extractException(result2);
                final TaskCompleter completer2 = this.completer;
                if (exception2 != null) {
                    completer2.complete(ResultFactory.failure(exception2));
                    return Unit.INSTANCE;
                }
                Boolean b;
                if (result2 instanceof FailureMarker) {
                    b = null;
                }
                else {
                    // Any other result must be a Boolean here, or the cast throws
                    // ClassCastException.
                    b = (Boolean)result2;
                }
                completer2.complete(ResultFactory.success(b));
                return Unit.INSTANCE;
            }
        }
    }
}
