/*
 * getAdjustedDefault puts the default locale first, then the rest of the user's list.
 */
package app.compat

import android.os.LocaleList

/** The device's languages as a language-tag list, e.g. "en-IN,hi-IN". */
object LocaleHelper {
    @JvmStatic
    fun languageTags(): String = LocaleList.getAdjustedDefault().toLanguageTags()
}
