/*
 * A plain mutable holder: each option starts null and stays null unless the message sets it, so
 * readers must handle a missing apiKey, appId or projectId.
 */
package app.dispatch

/** The Firebase options a Dart caller sends to initialize an app (FlutterFire core message). */
class FirebaseOptionsBuilder {
    @JvmField var apiKey: String? = null
    @JvmField var appId: String? = null
    @JvmField var databaseUrl: String? = null
    @JvmField var trackingId: String? = null
    @JvmField var messagingSenderId: String? = null
    @JvmField var storageBucket: String? = null
    @JvmField var projectId: String? = null
    @JvmField var tenantId: String? = null
}
