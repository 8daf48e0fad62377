/*
 * Both arguments arrive untyped as Any?, so an implementation decides how to read them.
 */
package remote

/** A call to a remote service: given the client and the task its reply completes. */
interface RemoteInvocation {
    fun onResult(input: Any?, completion: Any?)
}
