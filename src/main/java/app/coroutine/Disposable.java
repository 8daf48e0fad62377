package app.coroutine;

/** A handle that can be let go (kotlinx-coroutines DisposableHandle role). */
public interface Disposable {
}
