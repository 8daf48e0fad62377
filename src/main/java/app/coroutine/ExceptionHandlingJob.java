/*
 * A BaseCoroutine that hands each job exception to CoroutineSupport.handleException with its
 * context and then reports it as handled by returning true.
 */
package app.coroutine;

import context.ExecutionContext;

public class ExceptionHandlingJob extends BaseCoroutine {
    public ExceptionHandlingJob(ExecutionContext parentContext, boolean z) {
        super(parentContext, z);
    }

    @Override
    public final boolean handleJobException(Throwable th) {
        CoroutineSupport.handleException(context, th);
        return true;
    }
}
