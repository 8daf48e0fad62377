/*
 * Passes a result down a singly linked chain of listeners.
 */
package listeners;

/** A link in a chain of result listeners; deliver is overridden by the one that uses the result. */
public class ResultListener {
    public ResultListener next;

    /**
     * When next is null the result goes no further.
     */
    public void deliver(Object result) {
        if (next != null) {
            next.deliver(result);
        }
    }
}
