package app.coroutine;

import kotlinx.coroutines.CoroutineScope;

/** kotlinx.coroutines' CoroutineScope. */
public interface v_2 extends CoroutineScope {
}
