/*
 * Holds the processor in a mutable field; startWork takes a work spec id and runtime extras.
 */
package a1;

import f3.RuntimeExtras;

/** WorkManager's instance: its processor starts work items. */
public class WorkManagerImpl {
    public Processor processor;

    public interface Processor {
        void startWork(String workSpecId, RuntimeExtras runtimeExtras);
    }
}
