/*
 * Holds the pending tasks, a run counter and the current state, which starts at IDLE (1). The
 * logger is shared by all instances.
 */
package executor;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/**
 * The queue and state of a one-at-a-time executor whose worker is TaskRunner kind 20 (Guava
 * SequentialExecutor role; that class is package-private). State: 1 IDLE, 2 QUEUING, 3 QUEUED,
 * 4 RUNNING.
 */
public final class SerialTaskExecutor {
    public static final Logger logger = Logger.getLogger(SerialTaskExecutor.class.getName());
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int state = 1;
    public long runCount;
}
