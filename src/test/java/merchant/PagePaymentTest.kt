/*
 * Runs end-to-end payments against a local GatewayServer. StartPayment opens the payer form and
 * taps through the chooser to a mode screen, and each Robolectric activity it starts is kept in
 * STARTED, in order from the merchant's. A mode screen's pay action opens a WebViewActivity whose
 * URL serves an HTML page. payOnPage reads that page's link, sets the transaction's status on the
 * gateway, and reports the link as finished loading so the activity closes with a result.
 * merchantResult then hands each result up the chain by hand, because Robolectric does not deliver
 * results between activities itself.
 */
package merchant

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.checkout.BankListFragment
import app.checkout.UpiPaymentFragment
import app.checkout.CardPaymentFragment2
import app.checkout.PaymentModeFragment
import app.checkout.PaymentModeFragment2
import app.checkout.PaymentOptionsFragment
import app.payment.dialog.StatusDialog
import com.sabpaisa.gateway.android.sdk.R
import com.sabpaisa.gateway.android.sdk.activity.CheckoutPaymentInformationActivity
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity
import com.sabpaisa.gateway.android.sdk.activity.WebViewActivity
import com.sabpaisa.gateway.android.sdk.models.TransactionResponsesModel
import gateway.GatewayServer
import merchant.StartPayment.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.net.URL
import java.time.Duration

/** Payments through the gateway's pages, from the chooser's tap to the merchant's result. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PagePaymentTest {
    private lateinit var gateway: GatewayServer
    /**
     * The application's shadow, used to read the intents that activities asked to start.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun startGateway() {
        gateway = GatewayServer()
    }

    @After
    fun stopGateway() {
        // STARTED is shared static state, so every activity is taken through pause, stop and
        // destroy and the list is emptied before the next test.
        StartPayment.STARTED.forEach { it.pause().stop().destroy() }
        StartPayment.STARTED.clear()
        gateway.stop()
    }

    // No gateway call in flight: OkHttp names its thread after the call while it runs one.
    private fun awaitCalls() {
        // The short sleep gives a call that was just queued time to get its named thread before
        // the check looks.
        Thread.sleep(50)
        await { Thread.getAllStackTraces().keys.none { it.name.startsWith("OkHttp http") } }
    }

    /**
     * The client code defaults to DEMO1; txn becomes the clienttransactionid that the gateway's
     * records are keyed by.
     */
    private fun payerForm(txn: String, client: String = "DEMO1") =
        StartPayment.startPayment(gateway, StartPayment.payerExtras().putExtra("clientCode", client).putExtra("clienttransactionid", txn))

    /** Pay on the payer form, then the chooser's section: the mode screen. */
    private fun modeScreen(section: String, txn: String, form: Activity = payerForm(txn)) =
        StartPayment.tap(StartPayment.tap(form, "payment_button"), section) as FinalCheckOutPageActivity

    /**
     * A fragment of another type fails the cast with ClassCastException.
     */
    private inline fun <reified T> FinalCheckOutPageActivity.screen() = supportFragmentManager.fragments[0] as T

    private fun RecyclerView.tapRow(position: Int) {
        // Until it is measured and laid out, the RecyclerView has no child views to click; a 1000
        // by 1000 pixel layout gives room for the rows the tests tap.
        measure(0, 0)
        layout(0, 0, 1000, 1000)
        // getChildAt counts laid-out children, so position matches the adapter position only while
        // the list sits at its top.
        getChildAt(position).performClick()
    }

    /** The page the mode screen opened, once it has. */
    private fun page(): WebViewActivity {
        var next: Intent? = null
        // Polls until an activity start has been recorded and keeps its intent.
        await { app.nextStartedActivity.also { next = it } != null }
        return StartPayment.start(StartPayment.asActivity(next), next) as WebViewActivity
    }

    /** The payer follows the page's link back to the merchant, once the test has given the payment its status. */
    private fun payOnPage(txn: String, status: String, web: WebViewActivity = page()): Pair<Int, TransactionResponsesModel?> {
        // Fetches the HTML at the page's URL and takes the first href value as the link back.
        val link = Regex("href=\"([^\"]+)\"").find(URL(web.intent.getStringExtra("web_view_url")).readText())!!.groupValues[1]
        // The status is set before the link is reported, so the gateway's answer to the finished
        // page carries it.
        gateway.setStatus(txn, status)
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called directly
        // with the link.
        shadowOf(web.webView).webViewClient.onPageFinished(web.webView, link)
        await { web.isFinishing }
        return merchantResult()
    }

    /** Each finished activity's result goes to its caller, up to the merchant's. */
    private fun merchantResult(): Pair<Int, TransactionResponsesModel?> {
        val chain = StartPayment.STARTED.map { it.get() as Activity }
        // Walks from the last activity to the second, giving each one's result code and intent to
        // the activity before it. With merchant, form, chooser and page, results go page to
        // chooser, chooser to form, then form to merchant.
        for (i in chain.size - 1 downTo 1) {
            shadowOf(chain[i - 1]).receiveResult(chain[i].intent, shadowOf(chain[i]).resultCode, shadowOf(chain[i]).resultIntent)
        }
        val merchant = shadowOf(chain[0])
        // The response comes from the TransactionResponsesModel extra and is null when the
        // merchant got no result intent.
        return merchant.resultCode to merchant.resultIntent?.getParcelableExtra("TransactionResponsesModel")
    }

    private fun CardPaymentFragment2.typeCard(number: String, cvv: String) {
        // Key by key, as the payer types: the watchers insert the spaces and the slash.
        number.forEach { cardNumberInput!!.append(it.toString()) }
        nameInput!!.setText("Asha Verma")
        "1230".forEach { expDateInput!!.append(it.toString()) }
        cvvInput!!.setText(cvv)
        // The BIN lookup waits for the payer to stop typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Then waits for the lookup's HTTP call to leave OkHttp's thread.
        awaitCalls()
    }

    @Test
    fun cardOfAKnownBin() {
        val card = modeScreen("net_banking", "TXN-CARD").screen<CardPaymentFragment2>()
        // A two-digit CVV leaves the form incomplete, so pay stays disabled until a three-digit
        // one is entered.
        card.typeCard("4111111111111111", "12")
        assertEquals("4111 1111 1111 1111", card.cardNumberInput!!.text.toString())
        assertFalse(card.payButton!!.isEnabled)
        card.cvvInput!!.setText("123")
        card.payButton!!.performClick()
        val (code, result) = payOnPage("TXN-CARD", "FAILED")
        // The FAILED status reaches the merchant as 903.
        assertEquals(903, code)
        assertEquals("Debit Card", result?.paymentMode)
    }

    // Pay on a card of an unknown BIN opens the brand dialog; the payer names the card: a brand,
    // then debit.
    private fun nameTheCardInTheBrandDialog(screen: FinalCheckOutPageActivity, card: CardPaymentFragment2) {
        card.payButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // infoDialog holds the brand dialog that the pay tap opened.
        val dialog = screen.infoDialog!!
        dialog.view!!.findViewById<RecyclerView>(R.id.recycler_view).tapRow(0)
        dialog.helpText!!.performClick()
        dialog.view!!.findViewById<View>(R.id.pay_now).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cardOfAnUnknownBinThroughTheBrandDialog() {
        val screen = modeScreen("net_banking", "TXN-BRAND")
        val card = screen.screen<CardPaymentFragment2>()
        // An unknown BIN with a full CVV still enables pay; the card type is asked for on the tap.
        card.typeCard("9111111111111111", "123")
        assertTrue(card.payButton!!.isEnabled)
        nameTheCardInTheBrandDialog(screen, card)
        card.payButton!!.performClick()
        val (code, result) = payOnPage("TXN-BRAND", "SUCCESS")
        assertEquals(902, code)
        assertEquals("Debit Card", result?.paymentMode)
    }

    @Test
    fun cardNumberRetypedAfterTheBrandDialog() {
        val screen = modeScreen("net_banking", "TXN-RETYPE")
        val card = screen.screen<CardPaymentFragment2>()
        card.typeCard("9111111111111111", "123")
        nameTheCardInTheBrandDialog(screen, card)
        // The payer clears the number and types a card the gateway knows.
        card.cardNumberInput!!.setText("")
        "4111111111111111".forEach { card.cardNumberInput!!.append(it.toString()) }
        // After the retype, the lookup is waited for again so the new BIN is the one checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        awaitCalls()
        card.payButton!!.performClick()
        val (code, result) = payOnPage("TXN-RETYPE", "SUCCESS")
        assertEquals(902, code)
        assertEquals("Debit Card", result?.paymentMode)
    }

    @Test
    fun payerDataStaysOutOfTheLog() {
        // Matches any logged message that holds the UPI ID, the email or the full card number.
        fun payerDataLogged() = ShadowLog.getLogs().map { it.msg }
            .filter { "payer@okbank" in it || "asha@example.com" in it || "4111111111111111" in it }
        val card = modeScreen("net_banking", "TXN-LOG-CARD").screen<CardPaymentFragment2>()
        card.typeCard("4111111111111111", "123")
        // The log is cleared after typing, so only messages from the pay tap until the page opens
        // are checked.
        ShadowLog.clear()
        card.payButton!!.performClick()
        page()
        assertEquals(listOf<String>(), payerDataLogged())
        val banks = modeScreen("emandate", "TXN-LOG-NB").screen<BankListFragment>()
        // The search narrows the list so that row 0 is the bank that matches.
        banks.searchInput!!.setText("HDFC")
        banks.recyclerView!!.tapRow(0)
        ShadowLog.clear()
        banks.proceedButton!!.performClick()
        page()
        assertEquals(listOf<String>(), payerDataLogged())
        val offline = modeScreen("wallets", "TXN-LOG").screen<PaymentModeFragment2>()
        // Grid row 1 picks the transfer mode and list row 0 the bank under it.
        offline.gridView.tapRow(1)
        offline.linearList.tapRow(0)
        ShadowLog.clear()
        offline.proceedButton.performClick()
        page()
        assertEquals(listOf<String>(), payerDataLogged())
        // The "cards" section hosts the UPI screens, and the UPI ID entry is its second fragment.
        val upiId = modeScreen("cards", "TXN-LOG-UPI").supportFragmentManager.fragments[1] as UpiPaymentFragment
        ShadowLog.clear()
        upiId.upiIdInput!!.setText("payer@okbank")
        // The UPI ID is checked once the payer stopped typing for a second.
        Thread.sleep(1000)
        // A real second and then a second of looper time both pass; the button is then polled
        // until the check's result enables it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        await { upiId.proceedButton!!.isEnabled }
        upiId.proceedButton!!.performClick()
        page()
        assertEquals(listOf<String>(), payerDataLogged())
    }

    @Test
    fun netBankingWithTheSummaryShownWhileThePageOpens() {
        val banks = modeScreen("emandate", "TXN-NB").screen<BankListFragment>()
        banks.searchInput!!.setText("Postbank")
        // With a name no bank matches, the list hides and proceed stays disabled.
        assertEquals(View.GONE, banks.recyclerView!!.visibility)
        assertFalse(banks.proceedButton!!.isEnabled)
        banks.searchInput!!.setText("HDFC")
        banks.recyclerView!!.tapRow(0)
        banks.proceedButton!!.performClick()
        val web = page()
        // The amount with the mode's fees, shown for 15 s.
        assertEquals("255.90", web.summaryDialog!!.amountView!!.text.toString())
        // After 15 s of looper time the summary dialog must no longer be added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertFalse(web.summaryDialog!!.isAdded)
        val (code, result) = payOnPage("TXN-NB", "SUCCESS", web)
        assertEquals(902, code)
        // The gateway reports the paid amount as "255.9", without the trailing zero shown on
        // screen.
        assertEquals(listOf("HDFC Bank", "255.9", "INR"), listOf(result?.bankName, result?.paidAmount, result?.amountType))
    }

    @Test
    fun bankListMadeAgainListsEachBankOnce() {
        val screen = modeScreen("emandate", "TXN-NB-AGAIN")
        val banks = screen.screen<BankListFragment>()
        // As when the screen comes back from the back stack.
        screen.supportFragmentManager.beginTransaction().detach(banks).commitNow()
        screen.supportFragmentManager.beginTransaction().attach(banks).commitNow()
        // Three rows: the banks added on the first attach are not added again.
        assertEquals(3, banks.recyclerView!!.adapter!!.itemCount)
    }

    @Test
    fun wallet() {
        val wallets = modeScreen("wallet_apps", "TXN-WALLET").screen<PaymentModeFragment>()
        // Row 1 is the wallet that the result names as its payment mode.
        wallets.recyclerView!!.tapRow(1)
        wallets.proceedButton!!.performClick()
        val (code, result) = payOnPage("TXN-WALLET", "SUCCESS")
        assertEquals(902, code)
        assertEquals("Mobikwik", result?.paymentMode)
    }

    @Test
    fun offlineTransfer() {
        val offline = modeScreen("wallets", "TXN-NEFT").screen<PaymentModeFragment2>()
        offline.gridView.tapRow(1)
        offline.linearList.tapRow(0)
        // The summary line shows the bank that was picked.
        assertEquals("HDFC Bank", offline.summaryText.text.toString())
        offline.proceedButton.performClick()
        val (code, result) = payOnPage("TXN-NEFT", "FAILED")
        assertEquals(903, code)
        // FAILED reaches the merchant as 903, with the mode reported as E-NEFT.
        assertEquals("E-NEFT", result?.paymentMode)
    }

    @Test
    fun paymentOptionsListTheMappings() {
        val form = payerForm("TXN-OPT") as CheckoutPaymentInformationActivity
        // No chooser section has this screen's mode code: it is started as the chooser starts a mode.
        form.startActivityForResult(Intent(form, FinalCheckOutPageActivity::class.java)
            .putExtra("client_details", form.clientDetails).putExtra("payment_mode_selected", 0), 901)
        val options = (StartPayment.start(FinalCheckOutPageActivity::class.java, app.nextStartedActivity) as FinalCheckOutPageActivity)
            .screen<PaymentOptionsFragment>()
        // One row for each of the thirteen mappings the gateway returns for this client.
        assertEquals(13, options.adapter!!.itemCount)
        // Row 3 is the mapping whose bank the result names.
        options.recyclerView!!.tapRow(3)
        options.payButton!!.performClick()
        val (code, result) = payOnPage("TXN-OPT", "SUCCESS")
        assertEquals(902, code)
        assertEquals("HDFC Bank", result?.bankName)
    }

    @Test
    fun closeEndsThePaymentWith904() {
        // DEMO2 has no donations; its chooser opens the card screen too.
        val form = payerForm("TXN-CLOSE", "DEMO2")
        // The disclaimer on both the form and the mode screen starts a chooser intent.
        form.findViewById<View>(R.id.disclaimer).performClick()
        assertEquals(Intent.ACTION_CHOOSER, app.nextStartedActivity.action)
        val screen = modeScreen("net_banking", "TXN-CLOSE", form)
        screen.findViewById<View>(R.id.disclaimer).performClick()
        assertEquals(Intent.ACTION_CHOOSER, app.nextStartedActivity.action)
        screen.findViewById<View>(R.id.close_checkout).performClick()
        // close_checkout ends the flow with 904 at the merchant.
        assertEquals(904, merchantResult().first)
    }

    /** The payer leaves the wallet's page: the gateway is told why and its report reaches the merchant. */
    private fun leavePage(txn: String, leave: (WebViewActivity) -> Unit): Pair<Int, TransactionResponsesModel?> {
        val wallets = modeScreen("wallet_apps", txn).screen<PaymentModeFragment>()
        wallets.recyclerView!!.tapRow(1)
        wallets.proceedButton!!.performClick()
        val web = page()
        leave(web)
        await { web.isFinishing }
        return merchantResult()
    }

    @Test
    fun payerTimesOutOrCancelsOnThePage() {
        val (timeoutCode, timedOut) = leavePage("TXN-TIMEOUT") { web ->
            // Six minutes without a touch: the session timer ends and shows its dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
            // Takes the only StatusDialog with statusType 2 and presses its button.
            web.supportFragmentManager.fragments.filterIsInstance<StatusDialog>().single { it.statusType == 2 }
                .view!!.findViewById<View>(R.id.status_button).performClick()
        }
        assertEquals(903, timeoutCode)
        // The timeout reaches the merchant as ABORTED with CH0004.
        assertEquals(listOf("TXN-TIMEOUT", "ABORTED", "CH0004"), listOf(timedOut?.clientTxnId, timedOut?.status, timedOut?.gatewayErrorCode))

        val (cancelCode, cancelled) = leavePage("TXN-CANCEL") { web ->
            web.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            // Back on the page shows netBankingDialog, and its continue button confirms leaving.
            web.netBankingDialog!!.view!!.findViewById<View>(R.id.continue_button).performClick()
        }
        assertEquals(903, cancelCode)
        assertEquals(listOf("TXN-CANCEL", "ABORTED", "CH0005"), listOf(cancelled?.clientTxnId, cancelled?.status, cancelled?.gatewayErrorCode))
        // The gateway's own record of the cancelled payment is ABORTED too.
        assertEquals("ABORTED", gateway.payment("TXN-CANCEL")["status"])
    }
}
