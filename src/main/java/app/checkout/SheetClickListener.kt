/*
 * Handles clicks on the card payment screen: type 0 goes back through the host activity, and any
 * other type shows a CenteredDialogFragment and stores it as the activity's confirmDialog.
 */
package app.checkout

import android.view.View
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import app.payment.dialog.CenteredDialogFragment
import app.payment.PaymentActivity

class SheetClickListener(private val fragment: CardPaymentFragment2, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (fragment.hostActivity() as FinalCheckOutPageActivity).onBackPressed()
            }
            else -> {
                val activity = fragment.hostActivity() as PaymentActivity
                val dialog = CenteredDialogFragment()
                activity.confirmDialog = dialog
                // With cancelable off, back presses and taps outside the dialog do not close it.
                dialog.setCancelable(false)
                val manager = activity.supportFragmentManager
                activity.confirmDialog!!.show(
                    manager,
                    ""
                )
            }
        }
    }
}
