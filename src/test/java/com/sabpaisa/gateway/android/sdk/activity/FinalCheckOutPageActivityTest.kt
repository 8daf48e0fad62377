/*
 * Opens FinalCheckOutPageActivity with a fixed PaymentDetailsModel and a pay-mode code, then
 * checks which fragments it hosts and how they are filled. The thirteen mappings cover several
 * paymode ids, some repeated and one inactive, so each test can check grouping, filtering and
 * order for its mode. Two tests go beyond the screens. One checks that canProceedWith accepts a
 * mapping only when a fee slab covers the amount, and that it updates the total shown. The other
 * checks that a page opened through openPaymentPage hands its result code back as the activity's
 * own result and finishes it.
 */
package com.sabpaisa.gateway.android.sdk.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import app.checkout.BankListFragment
import app.checkout.UpiPaymentFragment
import app.checkout.CardPaymentFragment2
import app.checkout.PaymentModeFragment
import app.checkout.PaymentModeFragment2
import app.checkout.QrCodeFragment
import app.checkout.UpiModeFragment
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.EndPoint
import com.sabpaisa.gateway.android.sdk.models.FeeList
import com.sabpaisa.gateway.android.sdk.models.IntentUPIResponseModel
import com.sabpaisa.gateway.android.sdk.models.PayMode
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The chooser's sections open the checkout screen of their mode, filled from the pay-mode details. */
@RunWith(RobolectricTestRunner::class)
class FinalCheckOutPageActivityTest {

    /**
     * Builds a mapping whose paymode id and name come from the arguments, with one fee slab from 1
     * to 5000 carrying a fixed charge of 10 by default. The bank argument fills the endpoint's
     * bank name.
     */
    private fun mapping(id: Int, paymode: Int, name: String, bank: String? = null, active: Boolean = true, fee: Double = 10.0) =
        ActiveMapping(id = id, name = name, paymode = PayMode(paymode, name, name, false, active),
            feeList = arrayListOf(FeeList(slabFloor = 1.0, slabCeiling = 5000.0, convchargesType = "fixed", convcharges = fee)),
            endpoint = EndPoint(id, name, bank, null), feeForward = "Yes")

    /**
     * requestAmount 100.0 lies inside every mapping's slab, so each mapping has a fee that
     * applies.
     */
    private val details = PaymentDetailsModel(
        clientId = 1, clientCode = "TEST", clientName = "Test Merchant", clientTxnid = "TXN1",
        payerName = "Payer", payerEmail = "payer@example.com", payerMobNumber = "9000000001",
        amountType = "INR", requestAmount = 100.0, donationAmount = 0f,
        activeMapping = arrayListOf(
            mapping(1, 2, "Credit Card"), mapping(2, 1, "Debit Card"),
            mapping(3, 3, "Net Banking", "First Bank"), mapping(4, 3, "Net Banking", "Second Bank"),
            mapping(5, 6, "UPI"), mapping(6, 7, "Wallet One"), mapping(7, 7, "Wallet Two"),
            mapping(8, 8, "QR"), mapping(9, 4, "Cash"), mapping(10, 5, "NEFT", "NEFT Bank"),
            mapping(11, 13, "RTGS"), mapping(12, 4, "Cash Branch"), mapping(13, 10, "IMPS", active = false)
        )
    )

    @Before
    fun noUpiLinkRequest() {
        // A cached reply keeps the UPI screen from asking the gateway for its links.
        UpiModeFragment.upiResponse = IntentUPIResponseModel()
    }

    /**
     * The mode code goes in as payment_mode_selected, and setup() takes the activity through
     * create, start and resume so its fragments are attached.
     */
    private fun open(modeCode: Int): FinalCheckOutPageActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FinalCheckOutPageActivity::class.java)
            .putExtra("client_details", details)
            .putExtra("payment_mode_selected", modeCode)
        return Robolectric.buildActivity(FinalCheckOutPageActivity::class.java, intent).setup().get()
    }

    private fun FinalCheckOutPageActivity.screens() = supportFragmentManager.fragments

    @Test
    fun cardSectionShowsTheCardForm() {
        // single() also fails the test unless the card section hosts exactly one fragment.
        val screen = open(2).screens().single() as CardPaymentFragment2
        assertEquals("TXN1", screen.paymentDetails?.clientTxnid)
        // An empty form leaves the pay button disabled.
        assertFalse(screen.payButton!!.isEnabled)
    }

    @Test
    fun cardFormTakesA15DigitCardUntilTheEndOfItsExpiryMonth() {
        // The 15-digit number is appended one character at a time, so the input's watchers see
        // each keystroke as they would from a payer.
        val screen = open(2).screens().single() as CardPaymentFragment2
        "378282246310005".forEach { screen.cardNumberInput!!.append(it.toString()) }
        screen.nameInput!!.setText("Payer")
        val now = Calendar.getInstance()
        "%02d%02d".format(now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR) % 100).forEach { screen.expDateInput!!.append(it.toString()) }
        // The expiry typed is the current month and two-digit year as MMYY, which is still valid.
        // With the CVV in, the form is complete and the button must enable.
        screen.cvvInput!!.setText("123")
        assertTrue(screen.payButton!!.isEnabled)
    }

    @Test
    fun upiSectionShowsTheUpiAppsAndTheUpiIdEntry() {
        val screens = open(6).screens()
        assertEquals(4, (screens[0] as UpiModeFragment).modeAdapter!!.itemCount)
        // The UPI ID entry gets the single mapping with paymode 6.
        assertEquals(6, (screens[1] as UpiPaymentFragment).upiMapping?.paymode?.paymodeId)
    }

    @Test
    fun qrSectionListsTheQrMappings() {
        val screen = open(8).screens().single() as QrCodeFragment
        // Mapping 8 is the only one with paymode 8.
        assertEquals(listOf(8), screen.mappingList.map { it.paymode?.paymodeId })
    }

    @Test
    fun netBankingSectionListsTheBanks() {
        val screen = open(3).screens().single() as BankListFragment
        // The two paymode-3 mappings are listed in their original order, by bank name.
        assertEquals(listOf("First Bank", "Second Bank"), screen.bankAdapter!!.items.map { it.endpoint?.bankName })
        assertFalse(screen.proceedButton!!.isEnabled)
    }

    @Test
    fun walletSectionShowsTheWalletTiles() {
        val screen = open(7).screens().single() as PaymentModeFragment
        // Paymode 7 has exactly two mappings.
        assertEquals(2, screen.adapter!!.itemCount)
    }

    @Test
    fun offlineSectionShowsOneTilePerActiveTransferMode() {
        val screen = open(4).screens().single() as PaymentModeFragment2
        // Inactive paymode 10 is dropped; cash is picked first and lists both of its mappings.
        assertEquals(listOf(4, 5, 13), screen.uniqueMappings.map { (it as ActiveMapping).paymode?.paymodeId })
        // The list shows cash's two mappings, ids 9 and 12.
        assertEquals(2, screen.linearAdapter.itemCount)
    }

    @Test
    fun aMappingCanBePaidOnlyWhenAFeeSlabCoversTheAmount() {
        val activity = open(3)
        // Before a mapping is chosen, the shown amount is the request amount with two decimals.
        assertEquals("100.00", activity.amountText!!.text.toString())
        assertTrue(activity.canProceedWith(details.activeMapping!![2]!!))
        // Choosing the First Bank mapping adds its fixed fee: 100 plus 10 shows as 110.00.
        assertEquals("110.00", activity.amountText!!.text.toString())
        // An empty fee list has no slab that covers 100, so the mapping is refused.
        assertFalse(activity.canProceedWith(ActiveMapping(paymode = PayMode(3), feeList = arrayListOf())))
    }

    @Test
    fun thePaymentPageResultGoesBackToTheChooser() {
        val activity = open(3)
        activity.openPaymentPage("https://bank.example/pay", 3, details.activeMapping!![2])
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WebViewActivity::class.java.name, started.intent.component?.className)
        // The page returns 902 with a response extra, and the chooser must pass the same code on
        // and finish.
        shadowOf(activity).receiveResult(started.intent, 902, Intent().putExtra("TransactionResponsesModel", "x"))
        assertEquals(902, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
