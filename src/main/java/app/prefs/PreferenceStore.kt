/*
 * Each call asks the context again for the private preferences file of this name; nothing is
 * cached in this class.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** One named preferences file of the app. */
class PreferenceStore(private val context: Context, private val name: String) {
    fun preferences(): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
