/*
 * Declares a Disposable that exposes a parent CoroutineJob and a boolean cancelChild(Throwable)
 * check.
 */
package app.coroutine;

public interface ChildJob extends Disposable {
    CoroutineJob getParent();

    boolean cancelChild(Throwable th);

}
