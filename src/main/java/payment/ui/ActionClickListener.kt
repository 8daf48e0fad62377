/*
 * Handles clicks on a payment-mode screen in one of two modes fixed at construction: opening or
 * closing the UPI options panel, or toggling a single donation item. Opening the panel reuses a
 * cached UPI response for the current amount when one exists. Otherwise it works out the payable
 * amount from the fee slab of the mapping with paymode id 15 and submits an intent UPI request,
 * handing the reply to DispatchTask. A donation toggle adds or subtracts that item's amount in the
 * shared payment details, updates the selected ids and the adapter row, then asks the host
 * activity to redraw the amount details. The UPI branch sets fragment.upiVisible, and later
 * donation clicks read it.
 */
package payment.ui

import app.checkout.UpiModeFragment
import android.util.Log
import android.view.View
import app.dispatch.DispatchTask
import androidx.appcompat.widget.LinearLayoutCompat
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.CheckoutPaymentInformationActivity
import com.sabpaisa.gateway.android.sdk.activity.SabPaisaActivity
import com.sabpaisa.gateway.android.sdk.models.FeeList
import com.sabpaisa.gateway.android.sdk.models.IntentUPIResponseModel
import com.sabpaisa.gateway.android.sdk.models.IntentUpiRequestModel
import payment.util.PaymentUtils
import java.math.BigDecimal

/**
 * Both constructors take the same two objects; only their order picks the mode, so swapping the
 * arguments silently switches behaviour.
 */
internal class ActionClickListener : View.OnClickListener {
    // 0: UPI option toggle, 1: donation item toggle
    private val mode: Int
    private val fragment: PaymentModeFragment
    /**
     * The screen container searched for all_upi_options and handed on to the fragment and
     * activity; the clicked view v is used only for the donation position tag.
     */
    private val view: View

    constructor(fragment: PaymentModeFragment, view: View) {
        mode = 1
        this.fragment = fragment
        this.view = view
    }

    constructor(view: View, fragment: PaymentModeFragment) {
        mode = 0
        this.view = view
        this.fragment = fragment
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // A GONE panel means it is closed, so this click opens it; any other visibility
                // closes it through closeUpiOptions.
                if (view.findViewById<LinearLayoutCompat>(R.id.all_upi_options)
                        .visibility == View.GONE
                ) {
                    // Set before any response arrives, so donation clicks made while the request
                    // is pending already pass the fee-forward mapping.
                    fragment.upiVisible = true
                    // The cache key is requestAmount + donationAmount, so 500 + 50 looks up 550. A
                    // null cache or a missing key sends the request below.
                    val upiResponse = if (UpiModeFragment.upiCache != null
                        && UpiModeFragment.upiCache!!.containsKey(
                            fragment.paymentDetails?.requestAmount!!+
                                    fragment.paymentDetails?.donationAmount!!)
                    ) {
                        UpiModeFragment.upiCache?.get(
                            fragment.paymentDetails?.requestAmount!!+
                                    fragment.paymentDetails?.donationAmount!!)
                    } else {
                        (fragment.activity as SabPaisaActivity).showLoadingDialog()
                        // With no fee slab for the amount, the request amount alone is paid.
                        var totalPayableAmount = BigDecimal(fragment.paymentDetails?.requestAmount!!.toString())
                        // Get the active mapping for payment mode id 15
                        val activeMapping =
                            fragment.paymentDetails?.activeMapping!!.firstOrNull { it?.paymode?.paymodeId == 15 }
                        // Get the fee list from the active mapping
                        val feeList = activeMapping?.feeList!!
                        var selectedFeeObject: FeeList? = null

                        // Iterate through fee list to find a fee within the request amount range
                        for (item in feeList) {
                            // Slab bounds are inclusive, and the loop keeps the last match, not
                            // the first: with slabs 0–500 and 500–1000, an amount of 500 selects
                            // the second. The slab is matched on requestAmount alone, without the
                            // donation.
                            if (fragment.paymentDetails?.requestAmount!! >= item.slabFloor &&
                                fragment.paymentDetails?.requestAmount!! <= item.slabCeiling
                            ) {
                                selectedFeeObject = item
                            }
                        }

                        // Calculate total payable amount if fee object is found
                        if (selectedFeeObject != null) {
                            // Only runs when a slab matched, replacing the base amount with
                            // PaymentUtils' total for that slab and the same active mapping.
                            totalPayableAmount = PaymentUtils.calculateTotalAmount(
                                selectedFeeObject,
                                fragment.paymentDetails!!,
                                activeMapping
                            )
                        }

                        // Log the calculated total payable amount
                        Log.d("SABPAISA", ": Amount = $totalPayableAmount")

                        // Create a request model for the intent UPI request
                        val intentUpiRequestModel = IntentUpiRequestModel(
                            clientTxnId = fragment.paymentDetails?.clientTxnid,
                            amount = totalPayableAmount.toString(),
                            payerName = fragment.paymentDetails?.payerName,
                            payerEmail = fragment.paymentDetails?.payerEmail,
                            payerMobile = fragment.paymentDetails?.payerMobNumber,
                            payerAddress = null,
                            clientCode = null,
                            merchant = null,
                            appId = null,
                            productId = null,
                            transactionType = null,
                            donationAmount = fragment.paymentDetails?.donationAmount
                        )

                        // Get the activity and submit the intent UPI request
                        val paymentActivity = fragment.activity as SabPaisaActivity
                        // Asynchronous: the details and mapping go along with the request model,
                        // and the callback runs later through DispatchTask in its mode 1.
                        paymentActivity.viewModel?.submitIntentUpiRequest(
                            intentUpiRequestModel,
                            // Closes the loading dialog, caches the links per amount and shows them.
                            { response -> DispatchTask(fragment, fragment.paymentDetails, response, view, 1).run() },
                            fragment.paymentDetails!!,
                            activeMapping
                        )
                        // Nothing more happens in this click on a cache miss; upiResponse is not
                        // set here and the options are not shown from this method.
                        return
                    }
                    // On a cache hit the model goes into the shared UpiModeFragment.upiResponse,
                    // and the fee-forward options are shown with no network call.
                    UpiModeFragment.upiResponse = upiResponse as IntentUPIResponseModel?
                    fragment.showFeeForwardOptions(view)
                } else {
                    fragment.closeUpiOptions(view)
                }
            }

            else -> {
                // Every donation toggle first hides the open option views, whether the item is
                // being added or removed.
                PaymentModeFragment.hideOptionViews(view)
                // The clicked view's tag gives the row index, e.g. tag "2" gives 2, used for both
                // the adapter items and paymentDetails.donationList, so the two lists must stay in
                // the same order.
                val position = v.tag.toString().toInt()
                val donationViewModel = fragment.donationAdapter
                val donationList = donationViewModel?.items
                val donationItem = donationList?.get(position)
                // A missing adapter, list or item counts as "not added", so such a click takes the
                // add path.
                if (donationViewModel == null || donationList == null || donationItem == null || !donationItem.amountAdded) {
                    // Worked example: a total of 50 and an item of 100 become 150; clicking the
                    // item again subtracts back to 50.
                    fragment.paymentDetails?.donationAmount =
                        fragment.paymentDetails?.donationAmount!!.plus(
                            fragment.paymentDetails?.donationList?.get(position)?.donationAmount!!
                        )
                    fragment.donationAdapter?.items?.get(position)?.amountAdded = true
                    // The item's donationDetailsId is recorded only when it is non-null.
                    fragment.paymentDetails?.donationList?.get(position)?.donationDetailsId?.let {
                        fragment.paymentDetails?.donationSelectedIndex?.add(
                            it
                        )
                    }
                    fragment.donationAdapter?.notifyItemChanged(position)
                } else {
                    fragment.paymentDetails?.donationList?.get(position)?.donationDetailsId?.let {
                        // Removes the id added on the earlier click for this row.
                        fragment.paymentDetails?.donationSelectedIndex?.remove(
                            it
                        )
                    }
                    fragment.paymentDetails?.donationAmount =
                        fragment.paymentDetails?.donationAmount!!.minus(
                            fragment.paymentDetails?.donationList?.get(position)?.donationAmount!!
                        )
                    fragment.donationAdapter?.items?.get(position)?.amountAdded = false
                    fragment.donationAdapter?.notifyItemChanged(position)
                }

                // While the UPI panel is open, the fee-forward mapping is passed so the amount
                // details include it; otherwise null is passed.
                if (fragment.upiVisible) {
                    val upiAccountMapping = fragment.feeForwardMapping
                    // This branch requires the host to be CheckoutPaymentInformationActivity,
                    // while the UPI branch casts the same activity to SabPaisaActivity.
                    val paymentActivity = fragment.activity as CheckoutPaymentInformationActivity
                    paymentActivity.updateAmountDetails(
                        fragment.paymentDetails,
                        upiAccountMapping,
                        view
                    )
                } else {
                    val paymentActivity = fragment.activity as CheckoutPaymentInformationActivity
                    paymentActivity.updateAmountDetails(
                        fragment.paymentDetails, null, view
                    )
                }
            }
        }
    }
}
