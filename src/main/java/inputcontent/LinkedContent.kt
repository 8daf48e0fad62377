/*
 * Wraps the three content values in a platform InputContentInfo when constructed.
 */
package inputcontent

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

/** A content an input method commits, as the platform holds it (API 25). */
class LinkedContent(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
    /**
     * The !! throws NullPointerException at construction if the content URI or description is
     * null; the link URI may be null.
     */
    val info = InputContentInfo(contentUri!!, description!!, linkUri)
}
