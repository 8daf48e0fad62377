/*
 * A BasicJob is always constructed active, and its parent is kept as given, which is null when the
 * job has no parent.
 */
package app.coroutine;

/** A job under an optional parent (kotlinx-coroutines JobImpl role). */
public class BasicJob extends JobCore {
    public final CoroutineJob parent;

    public BasicJob(CoroutineJob parent) {
        super(true);
        this.parent = parent;
    }
}
