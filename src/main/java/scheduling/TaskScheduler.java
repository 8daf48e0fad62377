/*
 * A single method, and implementations decide where and when the block runs for the dispatcher.
 */
package scheduling;

import internal.BoundedDispatcher;

/** The scheduler a BoundedDispatcher runs its worker on (kotlinx CoroutineDispatcher role). */
public interface TaskScheduler {
    void dispatch(BoundedDispatcher dispatcher, Runnable block);
}
