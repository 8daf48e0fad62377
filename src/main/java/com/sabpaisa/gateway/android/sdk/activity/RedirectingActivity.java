package com.sabpaisa.gateway.android.sdk.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sabpaisa.gateway.android.sdk.R;
import com.sabpaisa.gateway.android.sdk.interfaces.IPaymentSuccessCallBack;
import com.sabpaisa.gateway.android.sdk.services.ImageDownloaderService;

import app.payment.AppBroadcastReceiver;
import app.payment.PaymentActivity;
import app.payment.RedirectCountdownTimer;
import kotlin.jvm.internal.Ref;

/**
 * What the merchant app starts, for a result, with the payer's extras. It has the payment-app
 * images downloaded; once they are (AppBroadcastReceiver kind 0) the payment request goes to the
 * gateway and the checkout opens. The checkout's result (902, 903, 904) is the merchant app's.
 */
public final class RedirectingActivity extends PaymentActivity {
    // Set by the merchant app; told when the payment cannot start.
    public static IPaymentSuccessCallBack g0;
    // Log tag.
    public final String b0 = "SABPAISA";
    // The client code and the client transaction id of this payment.
    public String c0;
    public String d0;
    // Gives up after 30 s without the pay-mode details.
    public CountDownTimer e0;
    private AppBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redirecting);
        Ref.IntRef counter = new Ref.IntRef();
        counter.element = 30;
        e0 = new RedirectCountdownTimer(findViewById(R.id.redirect_timer), this, counter).start();
        receiver = new AppBroadcastReceiver(0, this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(ImageDownloaderService.ACTION));
        startService(new Intent(this, ImageDownloaderService.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CheckoutPaymentInformationActivity.REQUEST_CODE) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (e0 != null) {
            e0.cancel();
        }
        super.onDestroy();
    }
}
