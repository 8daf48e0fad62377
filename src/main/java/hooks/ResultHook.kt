/*
 * Sends onSuccess to done; through ResultListener, onError goes to failure.
 */
package hooks

import events.ResultListener

/** A result callback whose results go to done() and failures to failure(). */
interface ResultHook : ResultListener {
    fun done(reason: Any?)

    override fun onSuccess(result: Any?) = done(result)
}
