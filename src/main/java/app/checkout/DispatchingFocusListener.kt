/*
 * Routes focus changes to one of three behaviours chosen by the integer type given at
 * construction, casting target to the class that type expects, so a mismatched pair throws
 * ClassCastException. Type 0 scrolls the checkout page toward the pay button when a field gains
 * focus. Type 1 recomputes a toggle state and applies it. Any other type mirrors the focus flag
 * onto a click tracker.
 */
package app.checkout

import android.view.View
import android.widget.TextView
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import input.ClickTracker
import input.ToggleController

class DispatchingFocusListener(val type: Int, private val target: Any) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                val paymentFragment = target as CardPaymentFragment2

                if (hasFocus) {
                    // The scroll target is the pay button's y inside the scroll view plus 200
                    // pixels, truncated, so a button at y 850.5 gives 1050.
                    val value =
                        (paymentFragment.hostActivity() as FinalCheckOutPageActivity).scrollView?.findViewById<TextView>(
                            R.id.btnPayAmount
                        )?.y?.plus(200)?.toInt()
                    if (value != null) {
                        (paymentFragment.hostActivity() as FinalCheckOutPageActivity).scrollView?.smoothScrollTo(
                            0,
                            value
                        )
                    }
                }
            }
            1 -> {
                val adapter = target as ToggleController
                adapter.updateState(adapter.computeState())
            }
            else -> {
                val tracker = target as ClickTracker
                tracker.focused = hasFocus
                tracker.refreshState()
                // Losing focus also hides the tracker and clears its active flag, while gaining
                // focus only refreshes it.
                if (!hasFocus) {
                    tracker.setShowing(false)
                    tracker.active = false
                }

            }
        }
    }
}
