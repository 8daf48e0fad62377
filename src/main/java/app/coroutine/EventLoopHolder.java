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
            EventLoopBase loop = (EventLoopBase)eventLoop.get();
            if (loop == null) {
                loop = new ThreadEventLoop(Thread.currentThread());
                eventLoop.set(loop);
            }
            return loop;
        }
}
