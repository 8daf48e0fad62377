/*
 * Only a reply whose body has cardTypes changes the shared list, which is cleared and refilled, so
 * an empty cardTypes empties it. A missing body or a failure leaves the old contents in place.
 */
package app.network

import N6.O_2
import N6.Call
import N6.Callback
import android.util.Log
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.models.CardBrands

/** Reply of the card-brands call: the accepted card types become FinalCheckOutPageActivity.acceptedCardTypes. */
class StatusCallback(@JvmField val kind: Int, @JvmField val helper: Any?) : Callback {

    override fun onResponse(call: Call?, response: O_2) {
        val brands = (response.body as CardBrands?)?.cardTypes ?: return
        FinalCheckOutPageActivity.acceptedCardTypes.clear()
        FinalCheckOutPageActivity.acceptedCardTypes.addAll(brands)
    }

    override fun onFailure(call: Call?, t: Throwable) {
        // Only the throwable's message is logged; the stack trace is not passed to Log.
        Log.e("SABPAISA API CALL...", "card brands: ${t.message}")
    }
}
