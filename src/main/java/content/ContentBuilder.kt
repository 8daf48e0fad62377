/*
 * Collects a received content's selected file, extras and inset change, then yields them together
 * as a ContentPayload.
 */
package content

import android.net.Uri
import android.os.Bundle

/** Builds a received content's info (ContentInfoCompat.Builder). */
interface ContentBuilder {
    fun onFileSelected(uri: Uri?)
    fun setExtras(bundle: Bundle?)
    fun setInsetsDelta(value: Int)
    fun buildContentInfo(): ContentPayload
}
