package app.coroutine;

public abstract class EventLoopHolder {
        /**
         * Each thread sees only its own loop, so get and set need no locking.
         */
        public static final ThreadLocal eventLoop = new ThreadLocal<>();

        /**
         * Returns the calling thread's event loop, creating it on first use.
         */
        public static EventLoopBase currentEventLoop() {
            ThreadLocal threadLocal = EventLoopHolder.eventLoop;
            EventLoopBase loop = (EventLoopBase)threadLocal.get();
            if (loop == null) {
                loop = new ThreadEventLoop(Thread.currentThread());
                threadLocal.set(loop);
            }
            return loop;
        }
}
