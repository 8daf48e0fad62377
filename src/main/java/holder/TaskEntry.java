/*
 * work is null until a task is stored in it.
 */
package holder;

/** A task waiting to be handled by a TaskProcessor. */
public class TaskEntry {
    public Runnable work;
}
