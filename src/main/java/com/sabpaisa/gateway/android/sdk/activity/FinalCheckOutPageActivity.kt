/*
 * The mode code picks one or two fragments, which are added side by side into two containers. The
 * screens report back through showAmount, canProceedWith and setPaymodeId. Those methods keep the
 * displayed amount and the static amount in step, so later payment requests are built from what
 * the payer saw. openPaymentPage starts the payment page, and any result other than a cancel ends
 * this activity with that same result.
 */
package com.sabpaisa.gateway.android.sdk.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.checkout.BankListFragment
import app.checkout.UpiPaymentFragment
import app.checkout.CardPaymentFragment2
import app.checkout.PaymentModeFragment
import app.checkout.PaymentModeFragment2
import app.checkout.PaymentOptionsFragment
import app.checkout.QrCodeFragment
import app.checkout.UpiModeFragment
import app.payment.ClickHandler
import app.payment2.CreditCardFlow
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.CardTypeModel
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import payment.util.PaymentUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The checkout screen of the pay mode picked in the chooser: the extra "payment_mode_selected"
 * (the chooser's mode code, which is the paymode id the screen lists) picks the fragment, and
 * "client_details" is the payer and merchant data they all show. The result goes back to the
 * chooser's activity.
 */
class FinalCheckOutPageActivity : SabPaisaActivity() {

    /**
     * Obtained from ViewModelProvider, so the same instance outlives configuration changes while
     * the views are rebuilt.
     */
    var creditCardFlow: CreditCardFlow? = null
    var scrollView: ScrollView? = null
    var amountText: TextView? = null
    var paymentSection: View? = null

    // The screens read the same objects under these names too.
    val clientDetails get() = paymentDetails
    val checkoutData get() = creditCardFlow
    val gatewaySession get() = creditCardFlow
    val amountTextView get() = amountText
    val amountView get() = amountText

    companion object {
        /** The amount due before any donation; the payment requests are built from it. */
        @JvmField
        var amount: BigDecimal = BigDecimal.ZERO
        /** The card types the gateway accepts (the card-brands reply). */
        @JvmField
        var acceptedCardTypes = ArrayList<CardTypeModel?>()

        /**
         * Computed on every read, so it follows the last showAmount.
         */
        val totalAmount: Float get() = amount.toFloat()
        val cardTypes: List<CardTypeModel> get() = acceptedCardTypes.filterNotNull()

        /** The screens that show the paymode ids of a chooser mode code, in order. */
        @JvmStatic
        fun screensFor(modeCode: Int): List<Fragment> = when (modeCode) {
            // Example: mode 6 returns two screens. The first goes into checkout_fragment and the
            // second into checkout_second_fragment. Only two containers exist, so a list can hold
            // at most two screens.
            1, 2, 12, 14 -> listOf(CardPaymentFragment2())
            6 -> listOf(UpiModeFragment(), UpiPaymentFragment())
            8 -> listOf(QrCodeFragment())
            3 -> listOf(BankListFragment())
            7 -> listOf(PaymentModeFragment())
            4, 5, 10, 13 -> listOf(PaymentModeFragment2())
            else -> listOf(PaymentOptionsFragment())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_final_checkout)
        paymentDetails = intent.getParcelableExtra("client_details")
        creditCardFlow = ViewModelProvider(this)[CreditCardFlow::class.java]
        scrollView = findViewById(R.id.final_checkout_scroll)
        amountText = findViewById(R.id.final_checkout_amount)
        paymentSection = findViewById(R.id.payment_section)
        // One ClickHandler class serves both buttons; 0 and 1 tell it which button it is on.
        findViewById<View>(R.id.disclaimer).setOnClickListener(ClickHandler(this, 0))
        findViewById<View>(R.id.close_checkout).setOnClickListener(ClickHandler(this, 1))
        // Runs before the screens are added, so the header starts at the requested amount (0 when
        // there are no details).
        resetCardInfo()
        if (savedInstanceState == null) {
            val args = Bundle()
            // One Bundle is shared by every screen added below.
            args.putParcelable("client_details", clientDetails)
            val transaction = supportFragmentManager.beginTransaction()
            val containers = intArrayOf(R.id.checkout_fragment, R.id.checkout_second_fragment)
            screensFor(intent.getIntExtra("payment_mode_selected", 0)).forEachIndexed { i, screen ->
                screen.arguments = args
                transaction.add(containers[i], screen)
            }
            transaction.commit()
        }
    }

    /** Shows the amount due and keeps it for the payment requests. */
    fun showAmount(value: BigDecimal) {
        amount = value
        // Only the display is rounded; amount keeps full precision. Example: 100.005 shows as
        // "100.01", and toPlainString keeps 1E+3 as "1000.00".
        amountText?.text = value.setScale(2, RoundingMode.HALF_UP).toPlainString()
    }

    /** Back to the requested amount, before any mode's fees. */
    fun resetCardInfo() {
        // A Double's toString feeds BigDecimal, so 250.0 becomes 250.0 rather than a long binary
        // fraction.
        showAmount(BigDecimal((clientDetails?.requestAmount ?: 0.0).toString()))
    }

    fun onSearchCleared() = resetCardInfo()

    /**
     * A mapping can be paid with only when one of its fee slabs covers the requested amount; the
     * amount shown then includes its fees.
     */
    fun canProceedWith(mapping: ActiveMapping): Boolean {
        // With no details or no covering slab this returns false and the shown amount stays as it
        // was.
        val requested = clientDetails?.requestAmount ?: return false
        val fee = mapping.feeSlabFor(requested) ?: return false
        showAmount(PaymentUtils.calculateTotalAmount(fee, clientDetails, mapping))
        return true
    }

    fun canProceed(mapping: ActiveMapping): Boolean = canProceedWith(mapping)

    /** The card screen found the card's paymode: the amount takes that paymode's fees. */
    fun setPaymodeId(id: Int) {
        // An id with no mapping changes nothing.
        clientDetails?.mappingFor(id)?.let { canProceedWith(it) }
    }

    /** Opens the bank's or gateway's payment page for the chosen mapping. */
    fun openPaymentPage(bankUrl: String?, paymodeId: Int, mapping: ActiveMapping?) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("web_view_url", bankUrl)
        intent.putExtra("client_details", clientDetails)
        intent.putExtra("paymode_id", paymodeId)
        // Whatever the page returns comes back through onActivityResult below, which ignores the
        // request code.
        startActivityForResult(intent, 902)
    }

    /** The payment page's result is the chooser's. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_CANCELED keeps this screen open for another attempt; every other code, RESULT_OK
        // included, is handed to the chooser and ends this activity.
        if (resultCode != RESULT_CANCELED) {
            setResult(resultCode, data)
            finish()
        }
    }
}
