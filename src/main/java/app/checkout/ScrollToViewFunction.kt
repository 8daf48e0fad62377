/*
 * Scrolls the host activity's scroll view to a chosen child's y position plus a fixed pixel
 * offset, and is used as a one-argument function. The argument is never read and Unit is returned
 * every time, so the target depends only on `kind` from construction.
 */
package app.checkout

import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import kotlin.jvm.internal.Lambda
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity

/**
 * `kind` picks the target view and offset: 0 is payment2Label +100, 1 is expiryText +200, and 2
 * and above are the pay button (btnPayAmount) +50.
 */
class ScrollToViewFunction(
    val host: CardPaymentFragment2,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * For example, a payment2Label at y 340 with kind 0 scrolls to 440. getY is measured within
     * the view's direct parent.
     */
    override fun invoke(view: Any?): Any? {
        when (kind)  {
            0 -> {
                val activity = host.activityHost() as FinalCheckOutPageActivity
                // Nothing scrolls when `scrollView` is null.
                activity.scrollView?.let {
                    val y = it.findViewById<TextView>(R.id.payment2Label)?.getY()
                    // `y!!` throws NullPointerException when the label is not found under the
                    // scroll view; the cast to Int drops any fraction.
                    it.smoothScrollTo(0, (y!! + 100).toInt())
                }
            }
            1 -> {
                val activity = host.activityHost() as FinalCheckOutPageActivity
                activity.scrollView?.let {
                    val y = it.findViewById<TextView>(R.id.expiryText)?.getY()
                    it.smoothScrollTo(0, (y!! + 200).toInt())
                }
            }
            2 -> {
                val activity = host.activityHost() as FinalCheckOutPageActivity
                activity.scrollView?.let { 
                    val y = it.findViewById<Button>(R.id.btnPayAmount)?.getY()
                    it.smoothScrollTo(0, (y!! + 50).toInt())
                }
            }
            else -> {
                // This repeats branch 2, so any kind above 2 scrolls to the pay button with the
                // same offset of 50.
                val activity2 = host.activityHost() as FinalCheckOutPageActivity
                activity2.scrollView?.let {
                    val y = it.findViewById<Button>(R.id.btnPayAmount)?.getY()
                    it.smoothScrollTo(0, (y!! + 50).toInt())
                }
            }
        }
        return Unit
    }
}
