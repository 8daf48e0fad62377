/*
 * Shows the payment-mode chooser for models built from ActiveMapping helpers. It calls
 * activity.showPaymentModes directly, so the form and its checks are skipped, then reads section
 * visibility, started intents, toasts and dialogs. UpiModeFragment.upiResponse and upiCache are
 * static and are reset before each test, so a link set in one test does not leak into another.
 * activity is reassigned on every chooser() call, so later assertions always read the newest
 * screen.
 */
package payment.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.UpiModeFragment
import app.upi.EasyUpiRequest
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.CheckoutPaymentInformationActivity
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping
import com.sabpaisa.gateway.android.sdk.models.DonationData
import com.sabpaisa.gateway.android.sdk.models.FeeList
import com.sabpaisa.gateway.android.sdk.models.IntentUPIResponseModel
import com.sabpaisa.gateway.android.sdk.models.PayMode
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel
import com.sabpaisa.gateway.android.sdk.upipaymentmodule.ui.PaymentUiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The payment-mode chooser: its sections, UPI options, donations and the mode it opens. */
@RunWith(RobolectricTestRunner::class)
class PaymentModeFragmentTest {

    /**
     * Uses the number as both the mapping id and the paymode id. It gives one fixed fee slab from
     * slabFloor to 5000 with a charge of 10, and forwards fees. active false makes the mapping
     * unusable; performance true marks the mode as low-success.
     */
    private fun mapping(paymode: Int, active: Boolean = true, slabFloor: Double = 1.0, performance: Boolean = false) =
        ActiveMapping(id = paymode, name = "Mode $paymode", paymode = PayMode(paymode, "Mode $paymode", "Mode $paymode", performance, active),
            feeList = arrayListOf(FeeList(slabFloor = slabFloor, slabCeiling = 5000.0, convchargesType = "fixed", convcharges = 10.0)),
            feeForward = "Yes")

    /**
     * donationFlag is true only when a donation list is given. requestAmount 100.0 is also the key
     * the UPI tests use in upiCache.
     */
    private fun details(vararg mappings: ActiveMapping, donations: ArrayList<DonationData>? = null) = PaymentDetailsModel(
        clientCode = "TEST", clientName = "Test Merchant", clientTxnid = "TXN1", payerName = "Payer One",
        payerEmail = "payer@example.com", payerMobNumber = "9000000001", amountType = "INR", requestAmount = 100.0,
        donationFlag = donations != null, donationList = donations, donationAmount = 0f,
        donationSelectedIndex = arrayListOf(), activeMapping = arrayListOf(*mappings)
    )

    private lateinit var activity: CheckoutPaymentInformationActivity

    /** The form's submit shows the chooser for these details; returns its view. */
    private fun chooser(details: PaymentDetailsModel): View {
        val intent = Intent(RuntimeEnvironment.getApplication(), CheckoutPaymentInformationActivity::class.java)
            .putExtra("client_details", details)
        activity = Robolectric.buildActivity(CheckoutPaymentInformationActivity::class.java, intent).setup().get()
        // idle() commits the chooser fragment before it is looked up. The !! on the next line
        // throws if no fragment or view is there.
        activity.showPaymentModes(details)
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.sp_fragment_container)!!.view!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun View.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Checks only this view's own visibility, not that of its parents.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Before
    fun noUpiLinksYet() {
        UpiModeFragment.upiResponse = null
        UpiModeFragment.upiCache = HashMap()
    }

    @Test
    fun sectionsShowForTheirUsableMappings() {
        // Mapping 8 is inactive and 7 is marked low-success. cards_emi and emandate have no usable
        // mapping here, so they and their rulers stay hidden.
        val v = chooser(details(mapping(15), mapping(1), mapping(6), mapping(8, active = false), mapping(7, performance = true), mapping(4)))
        assertTrue(v.shown(R.id.upi_options) && v.shown(R.id.net_banking) && v.shown(R.id.cards) && v.shown(R.id.wallets))
        assertFalse(v.shown(R.id.cards_emi) || v.shown(R.id.ruler_four) || v.shown(R.id.emandate) || v.shown(R.id.ruler_five))
        // A low-success mode shows its notice and takes no click.
        val walletApps = v.findViewById<View>(R.id.wallet_apps)
        assertTrue(walletApps.visibility == View.VISIBLE && walletApps.shown(R.id.table_performance))
        assertFalse(walletApps.hasOnClickListeners())

        // With only mapping 15, the title and block for other options are hidden. With only
        // mapping 1, the UPI section is hidden. Each chooser() call builds a fresh activity.
        val upiOnly = chooser(details(mapping(15)))
        assertFalse(upiOnly.shown(R.id.options_title) || upiOnly.shown(R.id.apps_payment_modes))
        assertFalse(chooser(details(mapping(1))).shown(R.id.upi_options))
    }

    @Test
    fun choosingASectionOpensItsCheckoutScreen() {
        chooser(details(mapping(15), mapping(1))).click(R.id.net_banking)
        // Reading this takes the intent off the shadow's queue. The tap sends mode 2, not the
        // mapping's 1, and the default of 0 would mean the extra is absent.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(901, started.requestCode)
        assertEquals(FinalCheckOutPageActivity::class.java.name, started.intent.component!!.className)
        assertEquals(2, started.intent.getIntExtra("payment_mode_selected", 0))
        assertEquals("TXN1", started.intent.getParcelableExtra<PaymentDetailsModel>("client_details")!!.clientTxnid)
    }

    @Test
    fun cardsNeedAFeeSlabForTheAmount() {
        // The only slab starts above the 100 requested: the confirm dialog instead of the card screen.
        chooser(details(mapping(6, slabFloor = 1000.0))).click(R.id.cards)
        // Null means no checkout screen started. A non-null progressDialog means the dialog was
        // created in its place.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertNotNull(activity.progressDialog)

        chooser(details(mapping(6))).click(R.id.cards)
        // With the default slab floor of 1.0, the amount of 100 falls inside the slab, so the card
        // screen opens with mode 6.
        assertEquals(6, shadowOf(activity).nextStartedActivityForResult.intent.getIntExtra("payment_mode_selected", 0))

        // With an empty mapping list, each of cases 1 to 3 shows the no-payment-mode toast.
        // Resetting before each case makes the latest toast that case's own.
        for (case in listOf(1, 2, 3)) {
            ShadowToast.reset()
            CheckoutClickListener(mutableListOf(), activity.supportFragmentManager.fragments[0] as PaymentModeFragment, case).invoke(null)
            assertEquals(activity.getString(R.string.sp_no_payment_mode), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun upiOptionsOpenWithTheAppsThatHaveALinkAndClose() {
        // The cache key 100.0 matches requestAmount. Only the gpay and paytm links are set, so
        // only those two rows appear.
        UpiModeFragment.upiCache[100.0] = IntentUPIResponseModel(gpay = "upi://pay?pa=shop@bank&pn=Shop", paytm = "upi://pay?pa=shop@bank")
        val v = chooser(details(mapping(15), mapping(1)))
        v.click(R.id.fee_forward)
        assertTrue(v.shown(R.id.all_upi_options) && v.shown(R.id.google_pay_view) && v.shown(R.id.paytm))
        assertFalse(v.shown(R.id.phonepe_view) || v.shown(R.id.bhim) || v.shown(R.id.default_upi))
        assertTrue(v.shown(R.id.fee_total_text))

        // A second tap on fee_forward collapses the options and the fee total.
        v.click(R.id.fee_forward)
        assertFalse(v.shown(R.id.all_upi_options) || v.shown(R.id.fee_total_text))
    }

    /**
     * Registers an activity with a VIEW filter for the upi scheme. CATEGORY_DEFAULT is needed for
     * startActivity to resolve an implicit intent to it.
     */
    private fun installUpiApp(pkg: String) {
        val app = ComponentName(pkg, "$pkg.PayActivity")
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.addActivityIfNotPresent(app)
        pm.addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("upi"); addCategory(Intent.CATEGORY_DEFAULT) })
    }

    @Test
    fun tappingAUpiAppPaysTheLinkWithIt() {
        // Only the Google Pay package is installed. BHIM has a link below but no app to open it.
        installUpiApp("com.google.android.apps.nbu.paisa.user")
        UpiModeFragment.upiCache[100.0] = IntentUPIResponseModel(gpay = "upi://pay?pa=shop@bank&pn=Shop", bhim = "upi://pay?pa=shop@bank&pn=Shop&mc=1&tr=T&tn=N&am=1&cu=INR")
        val v = chooser(details(mapping(15)))
        v.click(R.id.fee_forward)

        v.click(R.id.google_pay_view)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentUiActivity::class.java.name, started.component!!.className)
        // The tapped app's cached link is passed to PaymentUiActivity in upi_url.
        assertEquals("upi://pay?pa=shop@bank&pn=Shop", started.getStringExtra("upi_url"))

        // No BHIM app on the device.
        v.click(R.id.bhim)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.messageDialog!!.message.contains("don't have the required UPI App"))
    }

    @Test
    fun upiLinkIsReadIntoThePayment() {
        // This test sets upiResponse rather than the cache. Both the Paytm and PhonePe packages
        // are installed, so both launches can start.
        installUpiApp("net.one97.paytm")
        installUpiApp("com.phonepe.app")
        val link = "upi://pay?pa=shop@bank&pn=Shop&mc=5411&tr=TXN1&tn=Order&am=150.00&cu=INR"
        UpiModeFragment.upiResponse = IntentUPIResponseModel(paytm = link, phonepe = "upi://pay?pa=other@bank&am=1")
        chooser(details(mapping(15)))
        val fragment = activity.supportFragmentManager.fragments[0] as PaymentModeFragment

        // Paytm and BHIM links are read whole; the other apps take only the payee.
        PaymentModeFragment.launchUpiApp(fragment, "Paytm")
        val full = shadowOf(activity).nextStartedActivity
        val payment = full.getSerializableExtra("payment") as EasyUpiRequest
        // These are the link's pa, pn, tr, am and cu values, in that order.
        assertEquals(listOf("shop@bank", "Shop", "TXN1", "150.00", "INR"),
            listOf(payment.payeeVpa, payment.payeeName, payment.txnRef, payment.amount, payment.currency))
        assertTrue(full.getBooleanExtra("use_easy_pay", false))

        PaymentModeFragment.launchUpiApp(fragment, "PhonePe")
        val payeeOnly = shadowOf(activity).nextStartedActivity
        assertEquals("other@bank", (payeeOnly.getSerializableExtra("payment") as EasyUpiRequest).payeeVpa)
        // The PhonePe link has am=1, but only its payee is kept, so the amount is empty. The
        // default of true makes the false a real value that was set.
        assertEquals("", (payeeOnly.getSerializableExtra("payment") as EasyUpiRequest).amount)
        assertFalse(payeeOnly.getBooleanExtra("use_easy_pay", true))
    }

    @Test
    fun addingAndRemovingADonationChangesTheTotal() {
        val v = chooser(details(mapping(15), mapping(1), donations = arrayListOf(DonationData(7, "Trees", 50f))))
        val recycler = v.findViewById<RecyclerView>(R.id.sp_donation_recycler)
        // A RecyclerView binds rows only after measure and layout. measure(0, 0) is UNSPECIFIED
        // both ways, and the 1000 by 1000 layout binds row 0.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 1000)
        val row = recycler.getChildAt(0)

        // The first click adds donation 7 of 50: the total is 100 + 50, shown as "150.0". The
        // second click removes it again.
        row.performClick()
        assertEquals(50f, activity.paymentDetailsModel!!.donationAmount)
        assertEquals(listOf(7), activity.paymentDetailsModel!!.donationSelectedIndex)
        assertEquals("150.0", activity.amountTextView!!.text.toString())

        row.performClick()
        assertEquals(0f, activity.paymentDetailsModel!!.donationAmount)
        assertEquals("100.0", activity.amountTextView!!.text.toString())
    }
}
