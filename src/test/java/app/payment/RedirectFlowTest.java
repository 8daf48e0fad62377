/*
 * Runs the merchant-facing redirect flow against a local GatewayServer through StartPayment: payer
 * extras go in, and the test inspects the activity the flow ends on. The tests check that the
 * payer form shows the merchant's name, email, mobile and amount. They check that a client without
 * donations fetches UPI app links carrying its transaction id, with the gateway recording the
 * mode. They also check that a refused or unreachable init call ends the flow where the payer can
 * see it. Each test gets a fresh gateway, which is stopped afterwards.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sabpaisa.gateway.android.sdk.R;
import com.sabpaisa.gateway.android.sdk.SabPaisaGateway;
import com.sabpaisa.gateway.android.sdk.activity.CheckoutPaymentInformationActivity;
import com.sabpaisa.gateway.android.sdk.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.checkout.UpiModeFragment;
import gateway.GatewayServer;
import merchant.StartPayment;

/** The redirect flow, from the merchant's extras to the payer-details form. */
@RunWith(RobolectricTestRunner.class)
public class RedirectFlowTest {
    private GatewayServer gateway;

    @Before
    public void startGateway() throws Exception {
        gateway = new GatewayServer();
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    /**
     * A view with this id that is not a TextView makes the cast throw ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void payerFormShowsTheMerchantsExtras() throws Exception {
        // payerExtras gives the baseline extras, and the puts that follow replace the payer fields
        // before the flow starts.
        Intent extras = StartPayment.payerExtras();
        extras.putExtra("firstname", "Ravi");
        extras.putExtra("lastname", "Kumar");
        extras.putExtra("email_id", "ravi@example.com");
        extras.putExtra("mobile_number", "9123456780");
        extras.putExtra("amount", 99.5);

        Activity form = StartPayment.startPayment(gateway, extras);

        assertEquals(CheckoutPaymentInformationActivity.class, form.getClass());
        assertEquals("Ravi Kumar", text(form, R.id.payer_name));
        assertEquals("ravi@example.com", text(form, R.id.payer_email));
        assertEquals("9123456780", text(form, R.id.payer_mobile));
        // The double 99.5 is shown after an "INR " prefix and is not padded to two decimals.
        assertEquals("INR 99.5", text(form, R.id.amount));
    }

    @Test
    public void paymentWithoutDonationsGetsTheUpiAppLinksFirst() throws Exception {
        Intent extras = StartPayment.payerExtras();
        extras.putExtra("clientCode", "DEMO2");
        extras.putExtra("clienttransactionid", "TXN-UPI-1");

        Activity form = StartPayment.startPayment(gateway, extras);

        assertEquals(CheckoutPaymentInformationActivity.class, form.getClass());
        // The UPI reply stays in UpiModeFragment's static field, so it can still be read after the
        // flow returns.
        assertTrue(UpiModeFragment.upiResponse.getGpay().contains("tr=TXN-UPI-1"));
        assertEquals("UPI Intent", gateway.payment("TXN-UPI-1").get("paymentMode"));
    }

    @Test
    public void failedInitCallEndsThePaymentWithTheFailureShown() throws Exception {
        // The gateway refuses an unknown client: its answer is shown to the payer.
        Intent extras = StartPayment.payerExtras();
        extras.putExtra("clientCode", "NOSUCH");
        Activity shown = StartPayment.startPayment(gateway, extras);
        assertEquals(WebViewActivity.class, shown.getClass());
        // The gateway's refusal text is carried inside the web_view_url extra of the page that
        // opens.
        assertTrue(shown.getIntent().getStringExtra("web_view_url").contains("Unknown client code: NOSUCH"));

        // The init URL can't be reached: the failure is toasted.
        StartPayment.configure(gateway);
        // The init URL is pointed at port 9 on loopback after configure, so the init request
        // cannot reach the test gateway.
        SabPaisaGateway.initUrl = "http://127.0.0.1:9/init";
        Activity unreachable = StartPayment.follow(StartPayment.payerExtras());
        // The activity finishes itself, and the toast names the host and port that could not be
        // reached.
        assertTrue(unreachable.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1:9"));
    }
}
