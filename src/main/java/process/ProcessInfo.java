/*
 * An immutable description of one process, with all four values set once by the constructor.
 */
package process;

/** One running process of the app: pid, importance, whether it is the main process, and its name. */
public final class ProcessInfo {
    public final int pid;
    /**
     * Stored exactly as given, with no range check.
     */
    public final int importance;
    public final boolean isDefaultProcess;
    public final String processName;

    public ProcessInfo(int pid, int importance, boolean isDefaultProcess, String processName) {
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
        this.processName = processName;
    }
}
