/*
 * Robolectric tests that build the QR page's callback holder with kind 10 directly and feed it
 * gateway replies. A reply with a bank URL must load that URL in the fragment's web view with
 * JavaScript on and caching off. An empty URL must load nothing, and an error must reach the host
 * activity's showError. The first two tests use a bare fragment, and the third attaches the
 * fragment to a real activity.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sabpaisa.gateway.android.sdk.models.CreditCardResponse;
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.checkout.QrCodeFragment;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderQrTest {
    // The QR page's request callback (QrCodeFragment.requestQrCode builds DispatchHolder(10, fragment)).
    private QrCodeFragment fragmentWithWebView() {
        QrCodeFragment fragment = new QrCodeFragment();
        fragment.setWebView(new WebView(RuntimeEnvironment.getApplication()));
        return fragment;
    }

    @Test
    public void gatewayReplyOpensTheBankPageInTheQrWebView() {
        QrCodeFragment fragment = fragmentWithWebView();

        new DispatchHolder(10, fragment).q(new CreditCardResponse("OK", "https://bank.example/pay", null));

        WebView webView = fragment.getWebView();
        assertEquals("https://bank.example/pay", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // LOAD_NO_CACHE makes every visit fetch from the network instead of the web view's cache.
        assertEquals(WebSettings.LOAD_NO_CACHE, webView.getSettings().getCacheMode());
    }

    @Test
    public void replyWithoutBankUrlLoadsNothing() {
        QrCodeFragment fragment = fragmentWithWebView();

        new DispatchHolder(10, fragment).q(new CreditCardResponse("FAILED", "", "declined"));

        // Null rather than an empty string shows that no load call happened at all.
        assertNull(shadowOf(fragment.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void gatewayErrorIsShownByTheHostActivity() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        QrCodeFragment fragment = new QrCodeFragment();
        Bundle arguments = new Bundle();
        // The client_details argument holds a payment model that is null everywhere except for one
        // empty list.
        arguments.putParcelable("client_details", new PaymentDetailsModel(null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, new ArrayList<>(), null, null, null, null));
        fragment.setArguments(arguments);
        // commitNow attaches the fragment synchronously, so Host is already its activity when the
        // error arrives.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "qr").commitNow();

        new DispatchHolder(10, fragment).e("Payment declined", null);

        // Host records only the last message, so this checks that the exact text came through.
        assertEquals("Payment declined", host.shown);
    }

    /** A checkout host as the QR page reports to it. */
    public static class Host extends FragmentActivity implements G4.CheckoutHost {
        /**
         * Null until showError runs; the test reads it directly.
         */
        String shown;

        @Override
        public void showError(String message) {
            shown = message;
        }

        /**
         * Left empty because these tests never check the payment-failure path.
         */
        @Override
        public void showPaymentFailure(Context context, Object paymentDetails, Object extra) {
        }
    }
}
