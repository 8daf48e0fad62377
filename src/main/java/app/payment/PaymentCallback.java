/*
 * Drives the two-step start of a payment from the redirecting activity as a network callback whose
 * mode is fixed by which constructor ran. In mode 0 it handles the first reply: on HTTP 200 it
 * sends a pay mode details request with the client code and transaction id, and enqueues a mode-1
 * instance of itself for the answer; otherwise it reads the error body as text and opens it in the
 * web view screen. In mode 1 it stores the returned details on the activity, then either submits
 * an intent UPI request with a computed amount or opens the checkout information screen for a
 * result. Failures in mode 0 show a toast and close the activity, while failures in mode 1 report
 * a FAILED transaction to the static listener before closing.
 */
package app.payment;

import app.checkout.UpiModeFragment;

import network.ApiCallback;
import network.ChatCallback;
import network.PaymentCall;

import app.payment2.PaymentRequestHelper;

import payment.util.PaymentUtils;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import api.PaymentClient;
import body.ResponseContent;
import kotlin.jvm.internal.Intrinsics;
import app.common.AppUtils;
import holder.ApiHolder;
import com.google.gson.Gson;
import source.DataSource;
import format.LogMessages;
import text.CharsetDefaults;

import com.google.android.gms.internal.measurement.M1_2;
import com.sabpaisa.gateway.android.sdk.activity.CheckoutPaymentInformationActivity;
import com.sabpaisa.gateway.android.sdk.activity.RedirectingActivity;
import com.sabpaisa.gateway.android.sdk.activity.WebViewActivity;
import com.sabpaisa.gateway.android.sdk.interfaces.IPaymentSuccessCallBack;
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping;
import com.sabpaisa.gateway.android.sdk.models.DonationData;
import com.sabpaisa.gateway.android.sdk.models.FeeList;
import com.sabpaisa.gateway.android.sdk.models.IntentUpiRequestModel;
import com.sabpaisa.gateway.android.sdk.models.PayMode;
import com.sabpaisa.gateway.android.sdk.models.PaymentDetailsModel;
import com.sabpaisa.gateway.android.sdk.models.TransactionResponsesModel;

import java.io.StringWriter;
import java.nio.charset.Charset;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.MediaType;

import http.HttpResult;
import http.RequestUrl;
import http.SourceReader;

public final class PaymentCallback implements ApiCallback {
    // 0: first request, which leads to the pay mode details call; 1: pay mode details response
    public final int mode;
    /**
     * Parameter map shared by both stages; it is read for the keys txn, sec_key and sec_iv.
     */
    public final HashMap params;
    public final RedirectingActivity activity;

    /**
     * Argument order picks the mode: putting the map first builds the mode-1 handler for the pay
     * mode details reply.
     */
    public PaymentCallback(HashMap paymentParam, RedirectingActivity redirectingActivity) {
        this.mode = 1;
        this.params = paymentParam;
        this.activity = redirectingActivity;

    }

    /**
     * Putting the activity first builds the mode-0 handler for the reply to the first request.
     */
    public PaymentCallback(RedirectingActivity redirectingActivity, HashMap paymentParam) {
        this.mode = 0;
        this.activity = redirectingActivity;
        this.params = paymentParam;
    }

    @Override
    public final void onFailure(PaymentCall paymentCall, Throwable throwable) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(paymentCall, "call");
                // In mode 0 the failure message is shown and logged, and the activity closes
                // without notifying the payment listener.
                Toast.makeText(this.activity, String.valueOf(throwable.getMessage()), Toast.LENGTH_LONG).show();
                Log.d("SABPAISA", ": ".concat(String.valueOf(throwable.getMessage())));
                this.activity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(paymentCall, "call");
                Log.e(this.activity.logTag, String.valueOf(throwable.getMessage()));
                this.activity.showError(this.activity, throwable);
                // Every field is empty except the one set to FAILED, so the listener gets a
                // failure result without transaction details.
                TransactionResponsesModel transactionResponsesModel = new TransactionResponsesModel("", "", "", "", "", "", "", "", "",
                        "", "", "FAILED", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "");
                // The listener lives in a static field of the activity and may be unset, so the
                // failure report is skipped when it is null.
                IPaymentSuccessCallBack paymentCallback = RedirectingActivity.g0;
                if (paymentCallback != null) {
                    paymentCallback.onPaymentFail(transactionResponsesModel);
                }
                this.activity.finish();
                return;
        }
    }


    @Override
    public final void onResponse(PaymentCall call, ChatCallback response) {
        try {
            String str = null;
            Intrinsics.checkNotNullParameter(call, "call");
            switch (mode) {
                case 0:
                    activity.getClass();
                    // clientTxnId must be set before the request map is built, because clienttxnId is
                    // read back from it.
                    activity.clientTxnId = (String) params.get("txn");
                    // Only status 200 continues to the pay mode details call; any other status
                    // hands the error body text to the web view screen.
                    if (((HttpResult) response.raw).code == 200) {

                        api.GatewayApi clientApiController = AppUtils.getDefaultClient();
                        // Either the default client or its service may be absent, and each null
                        // leaves enqueue null; the request is then logged with a null URL and
                        // never sent.
                        PaymentClient clientApiServices = clientApiController != null ? clientApiController.get() : null;
                        // Keys are added only for non-null values, so a missing client code or
                        // transaction id is left out of the request rather than sent as null.
                        HashMap<String, String> hashMap = new HashMap<>();
                        String clientCode = activity.clientCode;
                        if (clientCode != null) {
                            hashMap.put("clientCode", clientCode);
                        }
                        String clientTxnId = activity.clientTxnId;
                        if (clientTxnId != null) {
                            hashMap.put("clienttxnId", clientTxnId);
                        }
                        PaymentCall enqueue = clientApiServices != null ? clientApiServices.getPayModeDetails(hashMap) : null;

                        String string = "get Pay Mode Details Calling API........" + activity.clientCode + "    " + activity.clientTxnId;
                        Intrinsics.checkNotNullParameter(string, "string");
                        Log.d("SABPAISA", ": ".concat(string));
                        StringBuilder builder = new StringBuilder("Request : ");
                        RequestUrl requestUrl = null;
                        if (enqueue != null) {
                            ApiHolder request = enqueue.request();
                            if (request != null) {
                                requestUrl = (RequestUrl) request.url;
                            }
                        }
                        Log.d("SABPAISA API CALL...", LogMessages.build(builder, requestUrl, "SABPAISA API CALL...", "request Object: ", ""));
                        if (enqueue != null) {
                            // The reply is handled by a new mode-1 instance that shares the same
                            // parameters and activity.
                            enqueue.enqueue(new PaymentCallback(params, activity));
                        }
                    } else {
                        ResponseContent errorBody = (ResponseContent) response.errorBody;
                        if (errorBody != null) {
                            SourceReader reader = errorBody.reader;
                            // The reader is created once and cached on the error body, so a later
                            // read reuses it instead of opening the source again.
                            if (reader == null) {
                                DataSource source = errorBody.source();
                                MediaType contentType = errorBody.contentType();
                                Charset charset;
                                // The charset comes from the response content type when it names
                                // one; otherwise the default charset is used.
                                if (contentType == null || (charset = contentType.charset(CharsetDefaults.DEFAULT)) == null) {
                                    charset = CharsetDefaults.DEFAULT;
                                }
                                reader = new SourceReader(source, charset);
                                errorBody.reader = reader;
                            }
                            StringWriter stringWriter = new StringWriter();
                            // The loop reads chunks of up to 8192 chars until read returns a
                            // negative count, and appends only the chars actually read each time.
                            char[] buffer = new char[8192];
                            while (true) {
                                int read = reader.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                stringWriter.write(buffer, 0, read);
                            }
                            String string = stringWriter.toString();
                            Intrinsics.checkNotNullExpressionValue(string, "buffer.toString()");
                            str = string;
                        }
                        // A response with no error body leaves str null, so this check throws, and
                        // the outer catch rethrows the exception.
                        Intrinsics.checkNotNull(str);
                        Log.d("SABPAISA", ": ".concat(str));

                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("web_view_url", str);
                        activity.startActivity(intent);
                        // The activity closes right after launching the web view, so back
                        // navigation does not return to it.
                        activity.finish();
                    }
                    return;
                default:
                    Log.d("SABPAISA", ": ".concat("get Pay Mode Details Success............."));
                    Gson gson = new Gson();
                    // The body is logged as JSON before the cast. A null body gives a null model,
                    // which then takes the checkout screen branch.
                    Object body = response.body;
                    String gJsonString = gson.toJson(body);
                    Intrinsics.checkNotNullExpressionValue(gJsonString, "Gson().toJson(response.body())");
                    Log.d("SABPAISA", ": ".concat(gJsonString));
                    PaymentDetailsModel paymentDetailsModel = (PaymentDetailsModel) body;
                    if (paymentDetailsModel != null) {
                        // The sec_key and sec_iv parameters travel with the model to the request
                        // or screen that receives it next.
                        paymentDetailsModel.setAes_api_key((String) params.get("sec_key"));
                    }
                    if (paymentDetailsModel != null) {
                        paymentDetailsModel.setAes_api_iv((String) params.get("sec_iv"));
                    }
                    RedirectingActivity redirectingActivity = activity;
                    IPaymentSuccessCallBack paymentCallback = RedirectingActivity.g0;
                    redirectingActivity.getClass();
                    // The activity keeps the details for the reply of the intent-UPI request.
                    redirectingActivity.paymentDetails = paymentDetailsModel;
                    // The UPI fragment's static response and cache are reset, so data from an
                    // earlier payment is not reused.
                    UpiModeFragment.upiResponse = null;
                    UpiModeFragment.upiCache = new HashMap<>();

                    ArrayList<DonationData> donationList;
                    // Only an empty, non-null donation list takes the direct intent UPI path; a
                    // null list or any donation entry goes to the checkout screen instead.
                    if (paymentDetailsModel != null && (donationList = paymentDetailsModel.getDonationList()) != null && donationList.isEmpty()) {
                        paymentDetailsModel.setDonationAmount(0.0f);
                        // With no fee slab for the amount, the request amount alone is paid.
                        Object amount = new BigDecimal(String.valueOf(paymentDetailsModel.getRequestAmount()));
                        ArrayList<ActiveMapping> activeMapping = paymentDetailsModel.getActiveMapping();
                        // A null mapping list throws here.
                        Intrinsics.checkNotNull(activeMapping);
                        // First mapping whose pay mode id is 15
                        Iterator<ActiveMapping> it = activeMapping.iterator();
                        ActiveMapping next;
                        while (true) {
                            if (!it.hasNext()) {
                                next = null;
                                break;
                            }
                            next = it.next();
                            // Null mappings and mappings without a pay mode are skipped; if no
                            // mapping has id 15, the loop ends with next set to null.
                            if (next == null) {
                                continue;
                            }
                            PayMode paymode = next.getPaymode();
                            if (paymode == null) {
                                continue;
                            }
                            Integer paymodeId = paymode.getPaymodeId();
                            if (paymodeId != null && paymodeId.intValue() == 15) {
                                break;
                            }
                        }
                        ArrayList<FeeList> feeList;
                        if (next != null) {
                            feeList = next.getFeeList();
                        } else {
                            feeList = null;
                        }
                        // When no mapping with id 15 was found, feeList is null and this check
                        // throws.
                        Intrinsics.checkNotNull(feeList);
                        // Last fee slab that contains the requested amount
                        FeeList matchedFee = null;
                        // Every slab is checked, both bounds are inclusive, and a later match
                        // overwrites an earlier one. For example, with slabs 0–1000 and 500–2000,
                        // an amount of 800 matches both and the second slab is kept.
                        for (FeeList slab : feeList) {
                            Double requestAmount = paymentDetailsModel.getRequestAmount();
                            Intrinsics.checkNotNull(requestAmount);
                            if (requestAmount >= slab.getSlabFloor()) {
                                Double requestAmount2 = paymentDetailsModel.getRequestAmount();
                                Intrinsics.checkNotNull(requestAmount2);
                                if (requestAmount2 <= slab.getSlabCeiling()) {
                                    matchedFee = slab;
                                }
                            }
                        }
                        if (matchedFee != null) {
                            int unused = PaymentUtils.ZERO;
                            // With a matched slab, the total is computed from the slab, the model
                            // and the chosen mapping, and it replaces the plain request amount.
                            amount = PaymentUtils.calculateTotalAmount(matchedFee, paymentDetailsModel, next);
                        }
                        String amountString = "Amount = " + amount;
                        Intrinsics.checkNotNullParameter(amountString, "string");
                        Log.d("SABPAISA", ": ".concat(amountString));
                        PaymentRequestHelper paymentRequestHelper = redirectingActivity.viewModel;
                        // Without a view model no UPI request is sent, but the timer is still
                        // cancelled below.
                        if (paymentRequestHelper != null) {
                            String clientTxnid = paymentDetailsModel.getClientTxnid();
                            String valueOf = String.valueOf(amount);
                            String payerName = paymentDetailsModel.getPayerName();
                            String payerEmail = paymentDetailsModel.getPayerEmail();
                            String payerMobNumber = paymentDetailsModel.getPayerMobNumber();
                            // Only the transaction id, the amount text and the payer contact
                            // fields are set on the request; the model and the chosen mapping are
                            // passed alongside it.
                            paymentRequestHelper.submitIntentUpiRequest(new IntentUpiRequestModel(clientTxnid, valueOf, payerName, payerEmail, payerMobNumber,
                                    null, null, null, null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, 8386560, null), new M1_2(paymentDetailsModel, 17, redirectingActivity),
                                    paymentDetailsModel, next);
                        }
                    } else {
                        // The checkout screen receives the model with the donation amount zeroed
                        // and no donations selected, and its answer returns through the request
                        // code.
                        Intent intent2 = new Intent(redirectingActivity, CheckoutPaymentInformationActivity.class);
                        if (paymentDetailsModel != null) {
                            paymentDetailsModel.setDonationAmount(0.0f);
                        }
                        if (paymentDetailsModel != null) {
                            paymentDetailsModel.setDonationSelectedIndex(new ArrayList<>());
                        }
                        intent2.putExtra("client_details", paymentDetailsModel);
                        redirectingActivity.startActivityForResult(intent2, CheckoutPaymentInformationActivity.REQUEST_CODE);
                    }
                    // The timeout timer is cancelled on both paths once the details have arrived,
                    // so it cannot fire while the next step runs.
                    CountDownTimer countDownTimer = redirectingActivity.timeoutTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves unwrapped through a callback signature
            // that declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets the
        // original throwable pass as is; the return type lets callers write throw.
        throw (T) thrown;
    }
}
