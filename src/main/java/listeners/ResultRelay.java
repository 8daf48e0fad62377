/*
 * Holds one mutable listener, null until set.
 */
package listeners;

/** Passes a result on to its listener. */
public class ResultRelay {
    public Listener listener;

    public interface Listener {
        void onResult(Object result);
    }
}
