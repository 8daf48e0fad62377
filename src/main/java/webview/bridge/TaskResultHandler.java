/*
 * Turns a ResultHolder outcome into a TaskCompleter result. An exception completes the task with a
 * failure. Otherwise the task completes with the success value, cast to Boolean for index 0 or to
 * String for any other index. A FailureMarker result with no exception completes with a null
 * success value.
 */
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
    /**
     * 0 expects a Boolean result; any other value expects a String.
     */
    public final int index;

    public TaskResultHandler(final TaskCompleter completer, final int index) {
        super(1);
        this.index = index;
        this.completer = completer;
    }

    @Override
    public final Object invoke(final Object resultHolder) {
        switch (this.index) {
            default: {
                final Object result = ((ResultHolder)resultHolder).result;
                final Throwable exception = ResultHolder.extractException(result);
                final TaskCompleter completer = this.completer;
                // The exception is checked first, so a result carrying one never reaches the cast
                // below.
                if (exception != null) {
                    completer.complete(ResultFactory.failure(exception));
                    return Unit.INSTANCE;
                }
                String value;
                if (result instanceof FailureMarker) {
                    value = null;
                }
                else {
                    // A result of the wrong type throws ClassCastException here; for example, an
                    // Integer 5 with index 1.
                    value = (String)result;
                }
                completer.complete(ResultFactory.success(value));
                return Unit.INSTANCE;
            }
            case 0: {
                final Object result = ((ResultHolder)resultHolder).result;
                final Throwable exception = ResultHolder.extractException(result);
                final TaskCompleter completer = this.completer;
                if (exception != null) {
                    completer.complete(ResultFactory.failure(exception));
                    return Unit.INSTANCE;
                }
                Boolean value;
                if (result instanceof FailureMarker) {
                    value = null;
                }
                else {
                    value = (Boolean)result;
                }
                completer.complete(ResultFactory.success(value));
                return Unit.INSTANCE;
            }
        }
    }
}
