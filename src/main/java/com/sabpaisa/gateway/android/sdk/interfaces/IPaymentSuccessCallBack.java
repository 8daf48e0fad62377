/*
 * Single-method callback that receives the transaction report object when a payment cannot be
 * started.
 */
package com.sabpaisa.gateway.android.sdk.interfaces;

import com.sabpaisa.gateway.android.sdk.models.TransactionResponsesModel;

/** Set by the merchant app on RedirectingActivity; told when the payment fails to start. */
public interface IPaymentSuccessCallBack {
    void onPaymentFail(TransactionResponsesModel response);
}
