/*
 * Forwards each call down a chain of delegates. The first dispatcher that has no delegate ends the
 * chain and drops the call.
 */
package dispatch;

/** Hands (name, argument) pairs on to its delegate, when it has one. */
public class Dispatcher {
    public Dispatcher delegate;

    public void dispatch(String name, String argument) {
        if (delegate != null) {
            delegate.dispatch(name, argument);
        }
    }
}
