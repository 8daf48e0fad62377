/*
 * Sends intent UPI payments and wraps encrypt and decrypt requests for the payment screen.
 * submitIntentUpiRequest reuses the credit card request model: it builds one from the payment
 * details and mapping, replaces its paid amount with the intent amount plus donation, submits it
 * through the gateway client's UPI call and queues it. Replies pass through a ChatCallback that
 * wraps the caller's callback. encryptString and decryptString place key, IV and text into an
 * EncryptModel and pass it to static senders on PaymentActivity, with an EncryptCallback carrying
 * mode 0 or 1 respectively.
 */
package app.payment2;

import app.payment.PaymentActivity;

import app.payment.SessionCountDownTimer;

import network.ChatCallback;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.sabpaisa.gateway.android.sdk.models.ActiveMapping;
import com.sabpaisa.gateway.android.sdk.models.CreditCardRequest;
import com.sabpaisa.gateway.android.sdk.models.EncryptModel;
import com.sabpaisa.gateway.android.sdk.models.EndPoint;
import com.sabpaisa.gateway.android.sdk.models.IntentUpiRequestModel;
import com.sabpaisa.gateway.android.sdk.models.PayMode;
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel;

import com.google.gson.Gson;

import app.common.AppUtils;

import holder.CallRequest;

import api.PaymentClient;

import network.PaymentCall;

import app.checkout.ResponseDispatcher;

import callback.ResultCallback;

import http.HttpResponse;

import format.LogMessages;

import payment.util.PaymentUtils;

import kotlin.math.MathKt;

public final class PaymentRequestHelper extends ViewModel {
    /**
     * Preconditions: paymentDetailsModel, the intent amount and the donation must be non-null, and
     * the amount must parse as a double, or an exception is thrown before any network call.
     */
    public final void submitIntentUpiRequest(
     final IntentUpiRequestModel intentRequest,
     final ResultCallback callback,
     final PaymentDetailsModel paymentDetailsModel,
     final ActiveMapping activeMapping) {


        CreditCardRequest creditCardRequest;
        Double paidAmount;
        Long clientId;
        PaymentCall upiCall;
        HttpResponse response = null;

        Intrinsics.checkNotNull(paymentDetailsModel);
        // The dispatcher receives this wrapper, not callback itself, so every reply passes through
        // ChatCallback first.
        final ChatCallback upiCallback =  new ChatCallback(intentRequest, this, callback, 17);
        final int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        final int height =  Resources.getSystem().getDisplayMetrics().heightPixels;
        PaymentDetailsModel paymentDetails = paymentDetailsModel;

        Integer cId = paymentDetails.getClientId();
        clientId = cId != null ? Long.valueOf((long)cId) : null;

        // The constructor needs a paid amount; zero is held only until the real total is computed
        // and set below.
        paidAmount = 0.0;
        SessionCountDownTimer timer = PaymentActivity.idleTimer;
        int state = PaymentUtils.ZERO;

        creditCardRequest = new CreditCardRequest (
            clientId,
            paidAmount,
            null,
            paymentDetails.getClientTxnid(),
            paymentDetails.getClientName(),
            paymentDetails.getClientCode(),
            paymentDetails.getRequestAmount(),
            paymentDetails.getPayerEmail(),
            paymentDetails.getPayerMobNumber(),
            paymentDetails.getAmountType(),

                activeMapping != null ? activeMapping.getPaymode() : (PayMode)null,
                activeMapping != null ? activeMapping.getEndpoint() : (EndPoint)null,

            "",
            "Android",
            null,
            false,
            paymentDetails.getDonationAmount(),
                PaymentUtils.getDeviceInfo()
        );

        String txnAmount = intentRequest.getAmount();
        Intrinsics.checkNotNull(txnAmount);
        // Example: amount "250.10" with donation 0.0f gives 250.1, times 100 is 25010.0, rounded
        // stays 25010, so the paid amount is 250.1.
        double parsedAmount = Double.parseDouble(txnAmount);
        Float donation = paymentDetails.getDonationAmount();
        Intrinsics.checkNotNull(donation);

        paidAmount = parsedAmount + (double) donation.floatValue();
        // rounded to two decimal places
        paidAmount = (double) MathKt.roundToLong(paidAmount * ((double) 100)) / (double) 100;
        // Only the paid amount changes after construction; every other field keeps the value given
        // above.
        creditCardRequest.setPaidAmount(paidAmount);

        PaymentClient client;
        api.GatewayApi result = AppUtils.getDefaultClient();
        if (result != null) {
            client = result.get();
        } else {
            client = null;
        }

        // With no client, upiCall stays null, the request is logged but never sent, and callback
        // is not invoked.
        if (client != null) {
            upiCall = client.submitUpi(creditCardRequest);
        } else {
            upiCall = null;
        }

        // Serialising after setPaidAmount means the logged JSON shows the final rounded total.
        String json = (new Gson()).toJson(creditCardRequest);
        StringBuilder builder = new StringBuilder("Request : ");
        if (upiCall != null) {
            CallRequest request = upiCall.getResponse();
            if (request != null) {
                response = (HttpResponse) request.value;
            }
        }
        Log.d("PAYMENT API CALL...", LogMessages.build(builder, response, "PAYMENT API CALL...", "request Object: ", json));

        if (upiCall != null) {
            // The request passed here is the same object that was submitted, so the dispatcher
            // sees the final paid amount.
            upiCall.enqueue(new ResponseDispatcher(23, creditCardRequest, upiCallback, false));
        }

    }

    /**
     * Only key, iv and string are set on the model; the result goes to callback through an
     * EncryptCallback created with 0.
     */
    public static void encryptString(
    PaymentActivity activity,
    String key,
    String iv,
    String string,
    ResultCallback callback)
    {

        // 31 marks the first five fields as defaulted
        PaymentActivity.sendPaymentRequest(new EncryptModel((String)null, (String)null, (String)null, (String)null, (String)null, key, iv, string, 31, null), new EncryptCallback(callback, activity, 0));
    }

    /**
     * Builds the same model shape as encryptString but sends it through sendStatusRequest, with an
     * EncryptCallback created with 1.
     */
    public static void decryptString(
     PaymentActivity activity,
     String key,
     String iv,
     String string,
     ResultCallback callback)

    {

        // 31 marks the first five fields as defaulted
        PaymentActivity.sendStatusRequest(new EncryptModel((String)null, (String)null, (String)null, (String)null, (String)null, key, iv, string, 31, null), new EncryptCallback(callback, activity, 1));
    }

}
