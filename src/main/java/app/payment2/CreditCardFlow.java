/*
 * Builds and sends a credit card payment request through the default gateway client.
 * buildCreditCardRequest merges the checkout total, the payer details and the selected mapping
 * into a CreditCardRequest. submitCreditCardRequest then hands that request to the client and
 * queues the call. The outcome reaches the caller's callback through a ResponseDispatcher. The
 * only shared state read is the static FinalCheckOutPageActivity.amount.
 */
package app.payment2;

import app.common.AppUtils;

import app.payment.PaymentActivity;

import app.payment.SessionCountDownTimer;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.sabpaisa.gateway.android.sdk.activity.FinalCheckOutPageActivity;
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping;
import com.sabpaisa.gateway.android.sdk.models.CreditCardRequest;
import com.sabpaisa.gateway.android.sdk.models.EndPoint;
import com.sabpaisa.gateway.android.sdk.models.PayMode;
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel;

import holder.CallRequest;

import api.PaymentClient;

import network.PaymentCall;

import app.checkout.ResponseDispatcher;

import callback.ResultCallback;

import http.HttpResponse;

import payment.util.PaymentUtils;

import kotlin.math.MathKt;

public final class CreditCardFlow extends ViewModel {

    /**
     * The client comes from AppUtils.getDefaultClient; if that or its get() is null, no call is
     * made, only the log line runs, and callback is never invoked from here.
     */
    public static void submitCreditCardRequest(final CreditCardRequest creditCardRequest,
     final ResultCallback callback) {

        final PaymentCall paymentCall;
        HttpResponse response = null;
        PaymentClient client;
        api.GatewayApi result = AppUtils.getDefaultClient();
        if (result != null) {
            client = result.get();
        } else {
            client = null;
        }

        if (client != null) {
            paymentCall = client.submitCreditCard(creditCardRequest);
        } else {
            paymentCall = null;
        }

        StringBuilder builder = new StringBuilder("Request : ");
        if (paymentCall != null) {
            // response stays null unless the call exposes a CallRequest, and the cast assumes its
            // value holds an HttpResponse.
            CallRequest request = paymentCall.getResponse();
            if (request != null) {
                response = (HttpResponse) request.value;
            }
        }
        // Logged even when no call was created, so a missing client still leaves a trace.
        // The request itself carries the payer's data, so only its URL is logged.
        Log.d("PAYMENT API CALL...", builder.append(response).toString());

        if (paymentCall != null) {
            // enqueue returns at once; the dispatcher keeps the original request and callback so
            // the result is reported to the caller.
            paymentCall.enqueue(new ResponseDispatcher(15, creditCardRequest, callback, false));
        }

    }

    /**
     * The paid total is the checkout amount plus the donation, rounded to cents: amount 250.0 with
     * donation 0.1f gives 250.10000000149, times 100 is 25010.000000149, rounded to 25010, so
     * 250.1.
     */
    public static CreditCardRequest buildCreditCardRequest(
        PaymentDetailsModel paymentDetailsModel,
        ActiveMapping activeMapping) {

      double checkoutAmount = FinalCheckOutPageActivity.amount.doubleValue();
      Float donation = paymentDetailsModel.getDonationAmount();
      // A null donation throws a NullPointerException here, before any request is built;
      // FinalCheckOutPageActivity.amount must also be non-null.
      Intrinsics.checkNotNull(donation);
      double totalAmount = (double)donation.floatValue() + checkoutAmount;

      // rounded to two decimal places
      Double totalPrice = (double) MathKt.roundToLong(totalAmount * (double)100) / (double) 100;
      Long clientId;
      Integer cId = paymentDetailsModel.getClientId();
      // A missing client id stays null in the request rather than becoming zero.
      clientId = cId != null ? cId.longValue() : null;
      Double paidAmount = totalPrice;
      String clientTxnId = paymentDetailsModel.getClientTxnid();
      String clientName = paymentDetailsModel.getClientName();
      String clientCode = paymentDetailsModel.getClientCode();
      // amount is the requested amount as given, while paidAmount includes the donation.
      Double amount = paymentDetailsModel.getRequestAmount();
      String emailId = paymentDetailsModel.getPayerEmail();
      String mobileNumber = paymentDetailsModel.getPayerMobNumber();
      String amountType = paymentDetailsModel.getAmountType();

      PayMode payMode;
      // Without an active mapping both pay mode and endpoint are sent as null.
      if (activeMapping != null) {
         payMode = activeMapping.getPaymode();

      } else {
         payMode = null;
      }

      EndPoint endPoint;
      if (activeMapping != null) {
         endPoint = activeMapping.getEndpoint();
      } else {
         endPoint = null;
      }

      String channelId = "Android";
      String str = "";
      SessionCountDownTimer timer = PaymentActivity.idleTimer;
      Boolean isAndroidSDK = false;
      Float donationAmount = paymentDetailsModel.getDonationAmount();
      int state = PaymentUtils.ZERO;
      String imeiNum = PaymentUtils.getDeviceInfo();

      // Arguments are positional and must match the constructor order, the same order used in
      // PaymentRequestHelper.submitIntentUpiRequest.
      return new CreditCardRequest(clientId, paidAmount, null, clientTxnId, clientName,
              clientCode, amount, emailId, mobileNumber, amountType, payMode,
              endPoint, str, channelId, null, isAndroidSDK, donationAmount, imeiNum);
   }
}
