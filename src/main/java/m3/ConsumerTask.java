/*
 * A Runnable that passes its stored result to its stored consumer when run.
 */
package m3;

import androidx.core.util.Consumer;

/** Hands a result to a consumer when run (posted onto the consumer's thread by the caller). */
public class ConsumerTask implements Runnable {
    public final Object consumer;
    public final int kind;
    public final Object result;

    public ConsumerTask(Object consumer, int kind, Object result) {
        this.consumer = consumer;
        this.kind = kind;
        this.result = result;
    }

    /**
     * consumer is held as Object and cast on each run, so something other than a Consumer fails
     * with ClassCastException only then.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ((Consumer<Object>) consumer).accept(result);
    }
}
