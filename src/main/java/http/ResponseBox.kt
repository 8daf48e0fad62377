/*
 * Holds either the three content fields and kind (primary constructor) or just a body (secondary
 * constructor); body stays mutable in both cases.
 */
package http

import android.content.ClipDescription
import android.net.Uri

/**
 * Two roles: a call's response (body), and before API 25 a committed content's URIs and
 * description (InputContentInfoCompat's own copy).
 */
class ResponseBox(
    @JvmField val contentUri: Uri?,
    @JvmField val description: ClipDescription?,
    @JvmField val linkUri: Uri?,
    @JvmField val kind: Int
) {
    @JvmField
    var body: Any? = null

    /**
     * Leaves the content fields null and kind 0, so a body-only box never carries URIs.
     */
    constructor(body: Any?) : this(null, null, null, 0) {
        this.body = body
    }
}
