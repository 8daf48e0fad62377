/*
 * Root of the job classes: the active flag is fixed at construction, and this class gives the
 * default answers for parent cancellation and child failure.
 */
package app.coroutine;

/** Base of the job tree (kotlinx-coroutines JobSupport role). */
public class JobCore implements CoroutineJob {
    public final boolean active;

    public JobCore(boolean active) {
        this.active = active;
    }

    /** A child was cancelled by its parent; this job has nothing else to stop. */
    public void onParentCancelled(JobCore parent) {
    }

    /** Whether this job takes a child's failure as its own. */
    public boolean handlesException(Throwable th) {
        // By default every child failure is taken on.
        return true;
    }
}
