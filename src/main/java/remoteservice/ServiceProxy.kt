/*
 * Hands BaseProxy the binder, the DESCRIPTOR interface token and 0.
 */
package remoteservice

import android.os.IBinder
import binder.BaseProxy

/** Our side of the remote service's binder. */
class ServiceProxy(remote: IBinder) : BaseProxy(remote, DESCRIPTOR, 0) {
    companion object {
        const val DESCRIPTOR = "remoteservice.IRemoteService"
    }
}
