package app.coroutine;

import context.ContextElement;

/** Runs blocks on some thread (kotlinx-coroutines CoroutineDispatcher role). */
public abstract class Dispatcher implements ContextElement {
}
