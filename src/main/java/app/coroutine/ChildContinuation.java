/*
 * Completion node tied to a JobCore: invoke passes its value on to notifyParent, and cancelChild
 * returns whatever handlesException on the node's own job decides.
 */
package app.coroutine;

import kotlin.Unit;

public final class ChildContinuation extends CompletionNode implements ChildJob {

    /**
     * Tells the linked job that this node's job has been cancelled.
     */
    @Override
    public final void notifyParent(Throwable rootCause) {
        parentHandle.onParentCancelled(getJob());
    }

    @Override
    public final boolean cancelChild(Throwable cause) {
        return getJob().handlesException(cause);
    }



    public final JobCore parentHandle;

    public ChildContinuation(JobCore parentHandle) {
        this.parentHandle = parentHandle;
    }

    @Override
    public final Object invoke(Object value) {
        // value must be a Throwable or null, because any other object fails this cast before the
        // parent is told.
        notifyParent((Throwable) value);
        return Unit.INSTANCE;
    }

}
