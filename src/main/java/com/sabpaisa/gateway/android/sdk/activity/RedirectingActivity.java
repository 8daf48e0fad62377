/*
 * The payment proceeds in stages driven by callbacks into onSuccess. The image broadcast triggers
 * the encryption, the encrypted map goes to the init URL, and the UPI links (or null) then open
 * the checkout. onActivityResult ends this activity with whatever result the checkout returns.
 * onDestroy unregisters the receiver and stops the timer, so neither can reach an activity that is
 * gone.
 */
package com.sabpaisa.gateway.android.sdk.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sabpaisa.gateway.android.sdk.R;
import com.sabpaisa.gateway.android.sdk.interfaces.IPaymentSuccessCallBack;
import com.sabpaisa.gateway.android.sdk.models.IntentUPIResponseModel;
import com.sabpaisa.gateway.android.sdk.services.ImageDownloaderService;

import java.util.HashMap;

import app.checkout.UpiModeFragment;
import app.common.AppUtils;
import app.payment.AppBroadcastReceiver;
import app.payment.PaymentActivity;
import app.payment.PaymentCallback;
import app.payment.RedirectCountdownTimer;
import callback.ResultCallback;
import kotlin.jvm.internal.Ref;

/**
 * What the merchant app starts, for a result, with the payer's extras. It has the payment-app
 * images downloaded; once they are (AppBroadcastReceiver kind 0) the payment request goes to the
 * gateway and the checkout opens. The checkout's result (902, 903, 904) is the merchant app's.
 */
public final class RedirectingActivity extends PaymentActivity implements ResultCallback {
    // Set by the merchant app; told when the payment cannot start.
    public static IPaymentSuccessCallBack g0;
    // Log tag.
    public final String logTag = "SABPAISA";
    // The client code and the client transaction id of this payment.
    public String clientCode;
    /**
     * Kept on the activity so the later callbacks can read them.
     */
    public String clientTxnId;
    // Gives up after 30 s without the pay-mode details.
    public CountDownTimer timeoutTimer;
    /**
     * Kept so onDestroy can unregister the same instance it registered.
     */
    private AppBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redirecting);
        Ref.IntRef counter = new Ref.IntRef();
        // 30 is the starting count. The Ref lets the timer and this activity refer to one counter.
        counter.element = 30;
        timeoutTimer = new RedirectCountdownTimer(findViewById(R.id.redirect_timer), this, counter).start();
        receiver = new AppBroadcastReceiver(0, this);
        // Registering before the service starts means a broadcast sent as soon as the downloads
        // finish cannot be missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(ImageDownloaderService.ACTION));
        startService(new Intent(this, ImageDownloaderService.class));
    }

    /**
     * The gateway's replies this activity waits for. First its payment request, encrypted (the
     * request map, with "encryptedData"): it goes to the init URL, whose reply PaymentCallback
     * takes. Then, for a payment without donations, the UPI apps' links (null when they couldn't
     * be had): kept where the UPI screens read them, under the amount they are for, and the
     * checkout opens.
     */
    @Override
    public void onSuccess(Object result) {
        if (result instanceof HashMap) {
            HashMap params = (HashMap) result;
            // The keys are read exactly as spelled, including "sappaisa_url". PaymentCallback
            // receives the whole map along with this activity.
            AppUtils.getDefaultClient().get().init((String) params.get("sappaisa_url"), (String) params.get("encryptedData"), (String) params.get("clientCode"))
                    .enqueue(new PaymentCallback(this, params));
            // Returns here so the checkout does not open until the later callback with the UPI
            // links.
            return;
        }
        // A null result skips the cache, but the checkout still opens below, just without preset
        // UPI links.
        if (result != null) {
            // The key is the total the links were fetched for, request plus donation, so a
            // different total does not reuse them.
            UpiModeFragment.upiCache.put(paymentDetails.getRequestAmount() + paymentDetails.getDonationAmount(), result);
            UpiModeFragment.upiResponse = (IntentUPIResponseModel) result;
        }
        Intent checkout = new Intent(this, CheckoutPaymentInformationActivity.class);
        checkout.putExtra("client_details", paymentDetails);
        startActivityForResult(checkout, CheckoutPaymentInformationActivity.REQUEST_CODE);
    }

    // The payment request couldn't be encrypted: as when the init call fails, the message shows
    // and the activity ends.
    @Override
    public void onError(String message, Throwable cause) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Toast.makeText(this, String.valueOf(message), Toast.LENGTH_LONG).show();
        Log.d(logTag, ": ".concat(String.valueOf(message)));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are passed on unchanged, cancels included, and this activity
        // then closes.
        if (requestCode == CheckoutPaymentInformationActivity.REQUEST_CODE) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (timeoutTimer != null) {
            // Null when onCreate never reached the timer; cancel stops it from ticking after the
            // activity is gone.
            timeoutTimer.cancel();
        }
        super.onDestroy();
    }
}
