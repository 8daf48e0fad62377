/*
 * A Binder whose every incoming transaction completes one PendingTask with an int read from the
 * data.
 */
package remoteservice

import android.os.Binder
import android.os.Parcel
import tasks.PendingTask

/** The binder the remote service replies to; its reply (kind 0: a status code) completes the task. */
class TaskCallback(private val kind: Int, private val task: PendingTask) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Every transaction code reads one int. Later calls have no effect, because PendingTask
        // keeps only its first result.
        task.setResult(data.readInt())
        // Returning true reports every transaction as handled.
        return true
    }
}
