/*
 * The host activity and the picked mapping may both be null, so callers must check them.
 */
package L4

import android.app.Activity
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping

/** A payment screen whose reply the dispatcher hands on: its host, and the picked mapping. */
interface PaymentScreen {
    fun hostActivity(): Activity?

    val pickedMapping: ActiveMapping?
}
