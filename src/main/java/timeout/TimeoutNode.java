/*
 * Static state for one list of nodes shared by the whole process. The lock guards head and every
 * next link. The condition is made from that lock, so it can be awaited or signalled only while
 * the lock is held.
 */
package timeout;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/** The watchdog's queue of timeouts, ordered by timeoutAt; head is the sentinel. */
public class TimeoutNode {
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    public static final long idleMillis = 60_000L;
    /**
     * 60,000 ms converts to 60,000,000,000 ns.
     */
    public static final long idleNanos = TimeUnit.MILLISECONDS.toNanos(idleMillis);
    public static TimeoutNode head = new TimeoutNode();
    public TimeoutNode next;
    public long timeoutAt;
}
