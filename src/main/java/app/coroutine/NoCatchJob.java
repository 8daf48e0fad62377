/*
 * A BasicJob that answers false to every handlesException call.
 */
package app.coroutine;

public final class NoCatchJob extends BasicJob {
    @Override
    public final boolean handlesException(Throwable th) {
        return false;
    }

    public NoCatchJob(CoroutineJob parent) {
        super(parent);
    }
}
