/*
 * run clears two session fields in order: first the owner slot, then the changed mark, the second
 * under the session's monitor.
 */
package app.keys

import app.session.LinkSession
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/** Kind 1: the pending write of a session's keys; it frees the slot and clears the changed mark. */
class KeyTask(val kind: Int, val session: LinkSession) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (session.owner as AtomicReference<KeyTask?>).set(null)
        synchronized(session) {
            @Suppress("UNCHECKED_CAST")
            val keys = session.target as AtomicMarkableReference<KeyValueMap>
            // The same map is kept, and only the mark becomes false.
            keys.set(keys.reference, false)
        }
    }
}
