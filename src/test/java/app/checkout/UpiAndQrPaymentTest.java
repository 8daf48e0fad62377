/*
 * Pays through the checkout screens under Robolectric against a local gateway server, one payment
 * per case. checkout starts a payment, presses Pay on the form, taps one chooser section, and
 * launches the screen that tap started. Each payment path then plays the parts Robolectric cannot
 * play itself: the payer's typing pause, the UPI app's answer, the WebView's page loads and its
 * JavaScript results. Results between activities are handed over with receiveResult. The gateway's
 * status is set just before the page or app reports back. Each case ends by checking the result
 * code and the status the checkout screen returns.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.sabpaisa.gateway.android.sdk.R;
import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity;
import com.sabpaisa.gateway.android.sdk.activity.WebViewActivity;
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel;
import com.sabpaisa.gateway.android.sdk.models.TransactionResponsesModel;
import com.sabpaisa.gateway.android.sdk.upipaymentmodule.ui.PaymentUiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.upi.EasyUpiRequest;
import gateway.GatewayServer;
import merchant.StartPayment;

/** The chooser's UPI section (a UPI ID, a UPI app) and QR section, paid through to the result. */
@RunWith(RobolectricTestRunner.class)
public class UpiAndQrPaymentTest {
    /**
     * A new gateway is started before each test and stopped after it, so statuses set by one test
     * never reach the next.
     */
    private GatewayServer gateway;

    @Before
    public void startGateway() throws Exception {
        gateway = new GatewayServer();
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Waits, the main looper running, for the gateway's answers to do what is awaited.
    private static void until(BooleanSupplier done) throws InterruptedException {
        // The assertion after the wait makes a condition that never came true fail here, instead
        // of the test going on in a wrong state.
        StartPayment.await(done);
        assertTrue(done.getAsBoolean());
    }

    /**
     * A DEMO1 payment (under that client transaction id, or a new one when null): Pay on the form,
     * a tap on that chooser section, and the screen it opens.
     */
    private ActivityController<FinalCheckOutPageActivity> checkout(int section, String clientTxnId) throws Exception {
        // The static links are cleared first; otherwise links left by an earlier payment would
        // satisfy the wait in payByUpiApp at once.
        UpiModeFragment.upiResponse = null;
        Activity chooser = StartPayment.startPayment(gateway, StartPayment.payerExtras().putExtra("clienttransactionid", clientTxnId));
        chooser.findViewById(R.id.payment_button).performClick();
        idle();
        chooser.findViewById(section).performClick();
        idle();
        // The started intent is taken and then cleared, so later getNextStartedActivity calls see
        // only activities started after this point. The UPI tests tap R.id.cards and the QR test
        // taps R.id.cards_emi.
        Intent screen = shadowOf(chooser).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(FinalCheckOutPageActivity.class, screen).setup();
    }

    private static String txnId(FinalCheckOutPageActivity checkout) {
        return checkout.getClientDetails().getClientTxnid();
    }

    private static String status(FinalCheckOutPageActivity checkout) {
        // If the result carries no such extra, result is null and reading the status throws a
        // NullPointerException.
        TransactionResponsesModel result = shadowOf(checkout).getResultIntent().getParcelableExtra("TransactionResponsesModel");
        return result.getStatus();
    }

    // The check runs once the payer stopped typing for a second (the wall clock's second too).
    private static void pauseTyping() throws InterruptedException {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void upiIdIsCheckedAtTheGatewayThenPaidOnThePage() throws Exception {
        FinalCheckOutPageActivity checkout = checkout(R.id.cards, null).get();
        // On this screen, the UPI ID form is the second fragment.
        UpiPaymentFragment upiId = (UpiPaymentFragment) checkout.getSupportFragmentManager().getFragments().get(1);

        // Well formed, but the gateway knows no such UPI ID: with its answer in, Proceed is still off.
        upiId.getUpiIdInput().setText("payer@no-bank");
        pauseTyping();
        // The extra half-second lets the gateway's answer come in before the check. Without it,
        // Proceed would be off only because no answer had arrived yet.
        Thread.sleep(500);
        idle();
        assertFalse(upiId.getProceedButton().isEnabled());

        upiId.getUpiIdInput().setText("payer@okbank");
        pauseTyping();
        until(() -> upiId.getProceedButton().isEnabled());
        assertEquals(View.VISIBLE, upiId.amountLabel.getVisibility());

        upiId.getProceedButton().performClick();
        until(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(checkout).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());

        // The payer pays on the page and follows its link back; the gateway's status is the result.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The greedy leading .* makes the pattern capture the last href on the page. When load
        // returns a redirect target with no href in it, replaceAll leaves the string whole, so
        // link is that target.
        String link = load(page.getStringExtra("web_view_url")).replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
        // The status is set before the page reports it has finished, so the status check it
        // triggers finds it.
        gateway.setStatus(txnId(checkout), "SUCCESS");
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, link);
        until(web::isFinishing);
        // Robolectric does not pass results between activities by itself, so the page's result
        // code and intent are handed to the checkout screen here.
        shadowOf(checkout).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        until(checkout::isFinishing);
        assertEquals(902, shadowOf(checkout).getResultCode());
        assertEquals("SUCCESS", status(checkout));
    }

    // Pays with the UPI app that takes "upi:" links; the app reports appReport, the gateway has gatewayStatus.
    private FinalCheckOutPageActivity payByUpiApp(String appReport, String gatewayStatus) throws Exception {
        // The app needs both the activity and a filter for VIEW intents with the "upi" scheme and
        // the DEFAULT category; without the category, an implicit intent does not resolve to it.
        ComponentName app = new ComponentName("in.upi.app", "in.upi.app.Pay");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter upiLinks = new IntentFilter(Intent.ACTION_VIEW);
        upiLinks.addDataScheme("upi");
        upiLinks.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, upiLinks);

        ActivityController<FinalCheckOutPageActivity> controller = checkout(R.id.cards, null);
        FinalCheckOutPageActivity checkout = controller.get();
        UpiModeFragment apps = (UpiModeFragment) checkout.getSupportFragmentManager().getFragments().get(0);
        // The links come, and the waiting dialog goes: only the two screens are left.
        until(() -> UpiModeFragment.upiResponse != null && checkout.getSupportFragmentManager().getFragments().size() == 2);

        // Its view made again, as back from the back stack, the screen still shows the four apps.
        checkout.getSupportFragmentManager().beginTransaction().detach(apps).commitNow();
        checkout.getSupportFragmentManager().beginTransaction().attach(apps).commitNow();
        RecyclerView tiles = apps.getModeList();
        assertEquals(4, tiles.getAdapter().getItemCount());
        // Measuring and laying out the list makes it create its child views; before that,
        // getChildAt(3), the fourth tile, would return null.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 1000);
        tiles.getChildAt(3).performClick();
        // Stopped, the waiting animation's frames don't run the clock past the payer's time in the app.
        apps.getLoadingAnimation().cancelAnimation();
        idle();
        Intent upiScreen = shadowOf(checkout).getNextStartedActivity();
        assertEquals(txnId(checkout), ((EasyUpiRequest) upiScreen.getSerializableExtra("payment")).getTxnRef());
        // The checkout screen is paused while the UPI screen is on top and resumed once the app's
        // answer is in, the way it would be when returning from it.
        controller.pause();
        ActivityController<PaymentUiActivity> upi = Robolectric.buildActivity(PaymentUiActivity.class, upiScreen).setup();
        Intent opened = shadowOf(upi.get()).getNextStartedActivityForResult().intent;
        assertEquals(app, opened.resolveActivity(checkout.getPackageManager()));

        gateway.setStatus(txnId(checkout), gatewayStatus);
        // The app's own status is deliberately the opposite of the gateway's. The test below shows
        // that the result follows the gateway, whatever the app reports.
        shadowOf(upi.get()).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=UPI1&responseCode=00&Status=" + appReport));
        controller.resume();
        until(checkout::isFinishing);
        return checkout;
    }

    @Test
    public void upiAppPaymentEndsWithTheGatewaysStatus() throws Exception {
        FinalCheckOutPageActivity paid = payByUpiApp("FAILURE", "SUCCESS");
        assertEquals(902, shadowOf(paid).getResultCode());
        assertEquals("SUCCESS", status(paid));

        FinalCheckOutPageActivity failed = payByUpiApp("SUCCESS", "FAILED");
        assertEquals(903, shadowOf(failed).getResultCode());
        assertEquals("FAILED", status(failed));
    }

    // What a WebView gets for the URL: where the page goes on to, or its HTML.
    private static String load(String url) throws Exception {
        // Redirects are not followed, so a redirecting page yields its Location target and any
        // other page yields its body as UTF-8 text.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        page.setInstanceFollowRedirects(false);
        String next = page.getHeaderField("Location");
        return next != null ? next : new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    // Pays by QR; the payer's bank tells the gateway status. The test plays the fragment's WebView.
    // ZXing's reader misses a few codes in a thousand, and the page's code holds the payment's id,
    // so each QR payment takes an id whose code it reads.
    private FinalCheckOutPageActivity payByQr(String status, String clientTxnId) throws Exception {
        FinalCheckOutPageActivity checkout = checkout(R.id.cards_emi, clientTxnId).get();
        QrCodeFragment qr = (QrCodeFragment) checkout.getSupportFragmentManager().getFragments().get(0);
        WebView webView = qr.getWebView();
        qr.getLayout().performClick();
        until(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String url = shadowOf(webView).getLastLoadedUrl();

        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        // A page whose image is not one shows nothing; one that holds no QR code, no QR code's text.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"<img src=\\\"data:image/png;base64,Q\\\">\"");
        assertNull(qr.getTimer());
        int toasts = ShadowToast.shownToastCount();
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"<img src=\\\"data:image/png;base64,"
                + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==\\\">\"");
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The page's HTML as evaluateJavascript hands it over: a JSON string.
        String html = load(url);
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + html.replace("\"", "\\\"").replace("<", "\\u003C") + "\"");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("upi://pay?pa=demostore@upi&"));
        assertEquals(View.VISIBLE, qr.getQrImage().getVisibility());

        gateway.setStatus(txnId(checkout), status);
        // Once the gateway has the status, load returns where the page goes next, and that address
        // is reported as the finished page.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, load(url));
        until(checkout::isFinishing);
        return checkout;
    }

    @Test
    public void qrScreenOfAPaymentWithoutModesListsNone() {
        // An empty payment details model carries no modes, so the QR screen's list must be empty
        // rather than fail.
        Intent screen = new Intent(RuntimeEnvironment.getApplication(), FinalCheckOutPageActivity.class)
                .putExtra("client_details", new PaymentDetailsModel()).putExtra("payment_mode_selected", 8);
        FinalCheckOutPageActivity checkout = Robolectric.buildActivity(FinalCheckOutPageActivity.class, screen).setup().get();
        assertEquals(0, ((QrCodeFragment) checkout.getSupportFragmentManager().getFragments().get(0)).getQrAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrPaymentEndsAtTheMerchantsCallback() throws Exception {
        FinalCheckOutPageActivity paid = payByQr("SUCCESS", "QrPaidTest1765800000");
        assertEquals(902, shadowOf(paid).getResultCode());
        assertEquals("SUCCESS", status(paid));

        FinalCheckOutPageActivity failed = payByQr("FAILED", "QrFailTest1765800000");
        assertEquals(903, shadowOf(failed).getResultCode());
        assertEquals("FAILED", status(failed));
    }
}
