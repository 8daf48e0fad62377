/*
 * Reports a finished work item by its id, along with whether it must be rescheduled.
 */
package a1;

/** Told when a work item has finished running. */
public interface ExecutionListener {
    void onExecuted(String workSpecId, boolean needsReschedule);
}
