/*
 * Both the host and the picked bank may be null, so callers must handle their absence.
 */
package L4

import android.app.Activity
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping

/** The bank list whose reply the dispatcher hands on: its host, and the picked bank. */
interface BankListScreen {
    fun hostActivity(): Activity?

    val pickedBank: ActiveMapping?
}
