/*
 * start runs the scan on a new single-thread executor and returns its Future, so the caller blocks
 * only when it calls get. Only the first context in the array is read. It queries the package's
 * activities for ACTION_VIEW along with their matched intent filters and sorts every data scheme
 * into one of the two results.
 */
package app.validator

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Reads, off the main thread, the links the app's own activities open: "uri_scheme" maps each
 * custom scheme to its activity, "app_links" lists the http(s) hosts.
 */
class PackageInfoTask {
    fun start(contexts: Array<Context>): Future<JSONObject?> = Executors.newSingleThreadExecutor().submit<JSONObject?> {
        val context = contexts[0]
        val probe = Intent(Intent.ACTION_VIEW).setPackage(context.packageName)
        val schemes = JSONObject()
        val links = JSONArray()
        for (info in context.packageManager.queryIntentActivities(probe, PackageManager.GET_RESOLVED_FILTER)) {
            // Activities resolved without a filter have no schemes to read and are skipped.
            val filter = info.filter ?: continue
            for (i in 0 until filter.countDataSchemes()) {
                val scheme = filter.getDataScheme(i)
                if (scheme == "http" || scheme == "https") {
                    for (h in 0 until filter.countDataAuthorities()) links.put(filter.getDataAuthority(h).host)
                } else {
                    // A scheme seen twice keeps the last activity name, because JSONObject.put
                    // overwrites.
                    schemes.put(scheme, info.activityInfo.name)
                }
            }
        }
        JSONObject().put("uri_scheme", schemes).put("app_links", links)
    }
}
