/*
 * A JobCore that is also a ChildHandle, whose constructor only forwards the flag to JobCore.
 */
package app.coroutine;

public final class ChildHandleNode extends JobCore implements ChildHandle {
    public ChildHandleNode(boolean childJob) {
        super(childJob);
    }
}
