/*
 * Answers connectivity questions from the active network and the data-saver status, and resolves
 * theme attributes.
 */
package app.checkout

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.TypedValue

// Network checks of the chat heartbeat, and theme attribute lookups.

@Suppress("DEPRECATION")
private fun activeNetwork(context: Context): NetworkInfo? =
    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.activeNetworkInfo

/**
 * False when the connectivity service or an active network is missing.
 */
@Suppress("DEPRECATION")
fun isNetworkConnected(context: Context): Boolean = activeNetwork(context)?.isConnected == true

/**
 * With no active network this is false, so useShortInterval then returns true.
 */
@Suppress("DEPRECATION")
fun isWifi(context: Context): Boolean = activeNetwork(context)?.type == ConnectivityManager.TYPE_WIFI

/** Background data is restricted for the app (data saver). */
fun isRestricted(context: Context): Boolean {
    // Without a connectivity service, background data counts as unrestricted.
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    // Only the enabled status counts; the whitelisted and disabled states both give false.
    return manager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
}

/** Mobile networks drop idle connections sooner than Wi-Fi, so they get the shorter interval. */
fun useShortInterval(context: Context): Boolean = !isWifi(context)

fun resolveAttribute(context: Context, attr: Int): TypedValue? {
    val value = TypedValue()
    // Passing true follows references to the final value; null means the theme lacks the
    // attribute.
    return if (context.theme.resolveAttribute(attr, value, true)) value else null
}

/**
 * A null viewName shows as "null" in the message.
 */
fun resolveRequiredAttribute(attr: Int, context: Context, viewName: String?): TypedValue =
    resolveAttribute(context, attr) ?: throw IllegalArgumentException(
        "$viewName requires a value for the ${context.resources.getResourceName(attr)} attribute to be set in your app theme."
    )
