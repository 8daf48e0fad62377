/*
 * When run, completes source with a FirebaseInitResult built from the app's name and options,
 * which is what callers waiting on the source's task receive.
 */
package app.dispatch

import M2.TaskCompletionSource
import firebase.FirebaseAppInstance

/** Kind 0 completes the source with the initialized app's description (FlutterFire core). */
class FirebaseInitTask(
    @JvmField val registry: FirebaseAppRegistry,
    @JvmField val app: FirebaseAppInstance,
    @JvmField val source: TaskCompletionSource<Any?>,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        source.setResult(FirebaseInitResult(app.name, app.options))
    }
}
