/*
 * An open client whose getService always returns the proxy it was built with.
 */
package remoteservice

import client.BaseClient

/** A client holding the remote service's proxy. */
open class ServiceClient(private val service: ServiceProxy) : BaseClient() {
    override fun getService(): Any = service
}
