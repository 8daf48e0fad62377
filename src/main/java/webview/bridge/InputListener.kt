/*
 * One-argument lambda that takes the tapped view. It asks the host activity's scroll view to
 * smooth-scroll vertically to that view's top edge, measured within the view's parent.
 */
package webview.bridge

import android.view.View
import app.checkout.UpiPaymentFragment
import kotlin.jvm.internal.Lambda
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity

/** Tap on the UPI-ID field: scrolls the checkout page so that the field is in view. */
class InputListener(@JvmField val kind: Int, @JvmField val fragment: UpiPaymentFragment) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The argument must be a View; anything else fails at this cast.
        val view = p1 as View
        (fragment.activity as FinalCheckOutPageActivity?)?.scrollView?.smoothScrollTo(0, view.top)
        return Unit
    }
}
