/*
 * tenantIds lives in the companion, so every registry instance shares it, and its keys may be
 * null.
 */
package app.dispatch

import android.content.Context

/** FlutterFire core's app registry: the context apps are made in, and tenant ids by app name. */
class FirebaseAppRegistry(@JvmField val context: Context) {
    companion object {
        @JvmField val tenantIds: MutableMap<String?, String> = HashMap()
    }
}
