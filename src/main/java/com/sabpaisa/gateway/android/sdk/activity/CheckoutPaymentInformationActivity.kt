/*
 * Moves through two fragments in one container: the payer form first, then the chooser, added to
 * the back stack. Both fragments call back into this activity: initUI and initUIV2 for their
 * headers, showPaymentModes to move forward, and bindPaymentDetails or updateAmountDetails to
 * refresh the amounts. Every screen works from the same paymentDetails field, so whatever the form
 * last stored is what the chooser and the mode screens see.
 */
package com.sabpaisa.gateway.android.sdk.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import helper.TaskResultHelper
import java.math.BigDecimal
import payment.ui.PaymentInfoFragment
import payment.ui.PaymentModeFragment
import payment.util.PaymentUtils

/**
 * Started with the pay-mode details ("client_details"): shows the payer-details form, then the
 * payment-mode chooser, and hands a mode screen's result (902/903/904) back to its own caller.
 */
class CheckoutPaymentInformationActivity : SabPaisaActivity() {
    /**
     * These are null until initUI runs, and each screen's header replaces them, so they always
     * point at the most recently inflated screen.
     */
    var formattedClientNameView: TextView? = null
    var clientNameTextView: TextView? = null
    var payerNameTextView: TextView? = null
    var clientCodeTextView: TextView? = null
    var amountTextView: TextView? = null
    // The mode the chooser has picked (setSelectedMapping).
    @JvmField
    var selectedMapping: ActiveMapping? = null

    /**
     * Both getters read the same field, so they reflect the latest showPaymentModes or
     * updateAmountDetails.
     */
    val paymentDetailsModel: PaymentDetailsModel? get() = paymentDetails

    // What each mode's screen is started with: the details as the form left them.
    val clientDetails: PaymentDetailsModel? get() = paymentDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout_payment_information)
        paymentDetails = intent.getParcelableExtra("client_details")
        // On recreation the fragment manager restores the fragment it was showing, so adding the
        // form again would stack a second copy.
        if (savedInstanceState == null) show(PaymentInfoFragment(), false)
    }

    /** The form's submit: the payer's details are complete, so the chooser comes next. */
    fun showPaymentModes(details: PaymentDetailsModel?) {
        paymentDetails = details
        // The chooser goes on the back stack, so Back returns to the form. The form itself is not
        // on the stack, so Back there leaves the activity.
        show(PaymentModeFragment(), true)
    }

    private fun show(fragment: Fragment, back: Boolean) {
        // Arguments are set just before the transaction, so each fragment receives the details as
        // they are at that moment.
        fragment.arguments = Bundle().apply { putParcelable("client_details", paymentDetails) }
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.sp_fragment_container, fragment)
        if (back) transaction.addToBackStack(null)
        transaction.commit()
    }

    /** Finds the header views of the screen just inflated; each screen has its own header. */
    fun initUI(root: View) {
        formattedClientNameView = root.findViewById(R.id.sp_client_initial)
        clientNameTextView = root.findViewById(R.id.sp_client_name)
        payerNameTextView = root.findViewById(R.id.sp_payer_name)
        clientCodeTextView = root.findViewById(R.id.sp_client_code)
        amountTextView = root.findViewById(R.id.amount_txt)
    }

    /** The chooser's header: the same views, filled here since the chooser leaves them to us. */
    fun initUIV2(root: View) {
        initUI(root)
        val details = paymentDetails
        formattedClientNameView?.text = details?.clientName?.let { TaskResultHelper.formatClientName(it) }
        clientNameTextView?.text = details?.clientName
        payerNameTextView?.text = details?.payerName
        // Example: clientCode "C1" shows as the app_label string followed by ": C1". A missing
        // code shows "null".
        clientCodeTextView?.text = "${getString(R.string.app_label)}: ${details?.clientCode}"
    }

    fun setSelectedMapping(mapping: ActiveMapping?) {
        selectedMapping = mapping
    }

    /**
     * Fills the fee rows and the amount for the given mode: with a mapping whose fee slab holds
     * the amount, its charges and total; otherwise the amount alone. Donations are added on top.
     */
    fun bindPaymentDetails(details: PaymentDetailsModel?, mapping: ActiveMapping?, root: View) {
        // Going through toString avoids the binary expansion of a double: 100.1 becomes exactly
        // 100.1 instead of 100.099999…. Missing values count as 0.
        val amount = BigDecimal(details?.requestAmount?.toString() ?: "0")
        val donation = BigDecimal(details?.donationAmount?.toString() ?: "0")
        // Null means no slab of this mode covers the amount; the total then stays at the bare
        // amount.
        val slab = mapping?.feeSlabFor(amount.toDouble())
        var fee = BigDecimal.ZERO
        var total = amount
        if (mapping != null && slab != null) {
            total = PaymentUtils.calculateTotalAmount(slab, details, mapping)
            // The fee row stays 0 unless feeForward equals "Yes" (case ignored), while the total
            // still comes from calculateTotalAmount.
            if (mapping.feeForward.equals("Yes", true)) fee = PaymentUtils.calculateFeeTotal(slab, details)
        }
        // The donation is added last. Example: amount 100.0, no mapping and donation 10.0 give
        // 110.0 in both the total row and the header.
        total = total.add(donation)
        root.findViewById<TextView>(R.id.fee_forward_text)?.text = "${details?.amountType} $fee"
        root.findViewById<TextView>(R.id.fee_total_text)?.text = "${details?.amountType} $total"
        amountTextView?.text = total.toString()
    }

    /** After a donation is added or removed: the details carry the new donation total. */
    fun updateAmountDetails(details: PaymentDetailsModel?, mapping: ActiveMapping?, root: View) {
        paymentDetails = details
        bindPaymentDetails(details, mapping, root)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A mode screen that ended the payment: its result goes on to whoever started the checkout.
        if (requestCode == REQUEST_CODE && resultCode in 902..904) {
            setResult(resultCode, data)
            finish()
        }
    }

    companion object {
        /**
         * A mode screen's result is forwarded only when it was started with this code.
         * RedirectingActivity uses the same code when it starts this activity.
         */
        const val REQUEST_CODE = 901
    }
}
