/*
 * Handles a tap on one payment-mode option. The instance is used as a one-argument function whose
 * argument is ignored, and caseId picks the branch that runs. Every branch needs a non-empty
 * activeMappings list; with an empty list it shows a short toast from the host activity instead.
 * Otherwise it passes two values to PaymentModeFragment.onModeSelected: the position of the first
 * mapping in the host's full activeMapping list, and a fixed code for that branch. Branches 1 and
 * 2 first look for a fee slab that covers the request amount; if none does, they show a progress
 * dialog instead.
 */
package payment.ui

import android.widget.Toast
import app.payment.PaymentActivity
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.CheckoutPaymentInformationActivity
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.FeeList
import kotlin.jvm.internal.Lambda

/**
 * activeMappings is the subset for this option, and host supplies the full list through
 * paymentDetails. caseId is fixed at construction, so each option needs its own instance.
 */
class CheckoutClickListener(val activeMappings: MutableList<ActiveMapping?>, val host: PaymentModeFragment, val caseId: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // caseId 0, 3, 4 and any other value pass codes 2, 3, 7 and 4. Cases 1 and 2 pass 6 and 8,
        // but only after the fee check.
        when (caseId) {
            0 -> {
                if (activeMappings.size > 0) {
                    val activeMapping = host.paymentDetails?.activeMapping
                    if (activeMapping != null) {
                        // If the first mapping is not in the host's list, indexOf returns -1 and
                        // that value is passed on. If the host's list is null, the call is skipped
                        // without any message.
                        PaymentModeFragment.onModeSelected(host, activeMapping.indexOf(activeMappings[0]), 2)
                    }
                } else {
                    Toast.makeText(host.hostActivity(), host.hostActivity() ?.getString(R.string.sp_no_payment_mode), Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                var feeItemTmp: FeeList? = null
                val activeMap = activeMappings.getOrNull(0)
                val feeList = activeMap?.feeList.orEmpty()
                // Both slab bounds are inclusive, and the loop does not stop at a match, so the
                // last matching slab wins. For an amount of 500 with slabs 0–1000 then 500–2000,
                // the second slab is chosen.
                for (amList in feeList) {
                    // requestAmount is forced non-null, so paymentDetails and its amount must be
                    // present whenever the fee list has entries.
                    if (host.paymentDetails?.requestAmount!! >= amList.slabFloor && host.paymentDetails?.requestAmount!! <= amList.slabCeiling) {
                        feeItemTmp = amList
                    }
                }
                // An empty fee list also leaves feeItemTmp null, so a mapping with no slabs takes
                // this progress-dialog path. The cast requires the host's activity to be a
                // CheckoutPaymentInformationActivity.
                if (feeItemTmp == null && activeMappings.size > 0) {
                    val activity: PaymentActivity = host.hostActivity() as CheckoutPaymentInformationActivity
                    activity.showProgressDialog(activity)
                } else if (activeMappings.size > 0) {
                    val activeMapping = host.paymentDetails?.activeMapping
                    if (activeMapping != null) {
                        PaymentModeFragment.onModeSelected(host, activeMapping.indexOf(activeMappings[0]), 6)
                    }
                } else {
                    Toast.makeText(host.hostActivity(), host.hostActivity() ?.getString(R.string.sp_no_payment_mode), Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                // Uses the same slab search and fallback as case 1; only the code passed to
                // onModeSelected differs.
                var feeItemTmp: FeeList? = null
                val activeMap = activeMappings.getOrNull(0)
                val feeList = activeMap?.feeList.orEmpty()
                for (amList in feeList) {
                    if (host.paymentDetails?.requestAmount!! >= amList.slabFloor && host.paymentDetails?.requestAmount!! <= amList.slabCeiling) {
                        feeItemTmp = amList
                    }
                }
                if (feeItemTmp == null && activeMappings.size > 0) {
                    val activity: PaymentActivity = host.hostActivity() as CheckoutPaymentInformationActivity
                    activity.showProgressDialog(activity)
                } else if (activeMappings.size > 0) {
                    val activeMapping = host.paymentDetails?.activeMapping
                    if (activeMapping != null) {
                        PaymentModeFragment.onModeSelected(host, activeMapping.indexOf(activeMappings[0]), 8)
                    }
                } else {
                    Toast.makeText(host.hostActivity(), host.hostActivity() ?.getString(R.string.sp_no_payment_mode), Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                if (activeMappings.size > 0) {
                    val activeMapping = host.paymentDetails?.activeMapping
                    if (activeMapping != null) {
                        PaymentModeFragment.onModeSelected(host, activeMapping.indexOf(activeMappings[0]), 3)
                    }
                } else {
                    Toast.makeText(host.hostActivity(), host.hostActivity() ?.getString(R.string.sp_no_payment_mode), Toast.LENGTH_SHORT).show()
                }
            }
            4 -> {
                if (activeMappings.size > 0) {
                    val activeMapping = host.paymentDetails?.activeMapping
                    if (activeMapping != null) {
                        PaymentModeFragment.onModeSelected(host, activeMapping.indexOf(activeMappings[0]), 7)
                    }
                } else {
                    Toast.makeText(host.hostActivity(), host.hostActivity() ?.getString(R.string.sp_no_payment_mode), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                if (activeMappings.size > 0) {
                    val activeMapping = host.paymentDetails?.activeMapping
                    if (activeMapping != null) {
                        PaymentModeFragment.onModeSelected(host, activeMapping.indexOf(activeMappings[0]), 4)
                    }
                } else {
                    Toast.makeText(host.hostActivity(), host.hostActivity() ?.getString(R.string.sp_no_payment_mode), Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Every branch returns the same Unit.
        return Unit
    }
}
