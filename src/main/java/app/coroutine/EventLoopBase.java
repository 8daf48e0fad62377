package app.coroutine;

/** A per-thread event loop (kotlinx-coroutines EventLoop role). */
public abstract class EventLoopBase extends Dispatcher {
}
