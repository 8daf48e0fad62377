/*
 * Loads either a URL or inline HTML, shows a status dialog until the first page finishes, and
 * shows the payer's summary while the page opens. PaymentWebViewClient reports page loads to
 * onPageLoaded, which sends each page's HTML to WebViewJsCallback. Once a URL contains
 * CALLBACK_URL, the encResponse goes to handleCallbackUrl, and the payment status is fetched
 * through requestPaymentStatus. onDestroy cancels the summary coroutine.
 */
package com.sabpaisa.gateway.android.sdk.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sabpaisa.gateway.android.sdk.R;
import com.sabpaisa.gateway.android.sdk.SabPaisaGateway;
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping;

import app.payment.PaymentActivity;
import app.payment.PaymentChromeClient;
import app.payment.PaymentWebViewClient;
import app.payment.WebViewFunctionAdapter;
import app.payment.WebViewJsCallback;
import app.payment.WebViewTimeoutJob;
import app.payment.dialog.PaymentSummaryDialog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import payment.util.PaymentUtils;

/**
 * Shows the bank's or gateway's payment page (extra "web_view_url": a URL, or the page itself as
 * the gateway sent it) for the mode in "paymode_id". When the page reaches the merchant callback
 * URL, its encResponse is decrypted, the gateway is asked the payment's status and that result ends
 * the activity.
 */
public class WebViewActivity extends PaymentActivity {
    public WebView webView;
    /**
     * 0 when the extra is missing; the two fields below start from the same value.
     */
    public Integer paymodeId;
    public Integer selectedType;
    // The paymode id as the gateway callbacks compare it.
    public Integer callbackPaymodeId;
    public boolean pageLoaded;
    /**
     * Runs on the main thread; onDestroy cancels it.
     */
    private final CoroutineScope summaryScope = CoroutineScopeKt.MainScope();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        paymentDetails = getIntent().getParcelableExtra("client_details");
        paymodeId = getIntent().getIntExtra("paymode_id", 0);
        selectedType = paymodeId;
        callbackPaymodeId = paymodeId;
        webView = findViewById(R.id.payment_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With multiple windows enabled, window.open reaches PaymentChromeClient's onCreateWindow
        // instead of loading in place.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new PaymentWebViewClient(this, 0));
        webView.setWebChromeClient(new PaymentChromeClient(this, 0));
        String page = getIntent().getStringExtra("web_view_url");
        showStatusDialog();
        // The loading dialog is the one startIntermediateLoading closes.
        activeDialog = statusDialog;
        // Anything else loads as inline HTML, including a null extra, which becomes the text
        // "null" through String.valueOf.
        if (page != null && (page.startsWith("http://") || page.startsWith("https://"))) {
            webView.loadUrl(page);
        } else {
            // A null base URL means relative links in that HTML have nothing to resolve against.
            webView.loadDataWithBaseURL(null, String.valueOf(page), "text/html", "UTF-8", null);
        }
        // The payer's summary for the mode's mapping shows while the page opens, and closes itself.
        ActiveMapping mapping = paymentDetails != null ? paymentDetails.mappingFor(paymodeId) : null;
        // No details, or no mapping for this id, means no summary and no timeout job.
        if (mapping != null) {
            setSummaryDialog(new PaymentSummaryDialog(paymentDetails, mapping));
            getSummaryDialog().show(getSupportFragmentManager(), "");
            BuildersKt.launch(summaryScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WebViewTimeoutJob(this));
        }
    }

    @Override
    protected void onDestroy() {
        // A summary left open goes with the activity, not 15 s later.
        CoroutineScopeKt.cancel(summaryScope, null);
        super.onDestroy();
    }

    public void onPageLoaded(WebView view, String url) {
        if (statusDialog != null) {
            // dismissAllowingStateLoss avoids an exception when the page finishes after the state
            // is saved. Nulling the field makes later loads skip this block.
            statusDialog.dismissAllowingStateLoss();
            statusDialog = null;
        }
        // Runs on every page load, so the callback sees each page's HTML together with its URL.
        view.evaluateJavascript("document.documentElement.outerHTML", new WebViewJsCallback(0, this, url));
        // contains matches the text anywhere in the URL, query string included.
        if (url.contains(SabPaisaGateway.CALLBACK_URL)) {
            // Without details, both key and IV are passed as null.
            String key = paymentDetails != null ? paymentDetails.getAes_api_key() : null;
            String iv = paymentDetails != null ? paymentDetails.getAes_api_iv() : null;
            // The page's end only says the payment is over: its status comes from the enquiry
            // (requestPaymentStatus).
            PaymentUtils.INSTANCE.handleCallbackUrl(url, "encResponse=", key, iv, new WebViewFunctionAdapter(0, this));
        }
    }

    // A popup window's navigation now loads in the page itself.
    public void onRedirected() {
        startIntermediateLoading();
    }

    // The page reported the payment done: its status is asked from the gateway.
    public void requestPaymentStatus() {
        // true is passed along to submitEncryptedRequest for this status request.
        submitEncryptedRequest(paymentDetails, this, true);
    }

    @Override
    public void onBackPressed() {
        // Back neither steps through the page's history nor closes the activity; it only offers
        // the retry dialog.
        showRetryDialog(this, paymentDetails);
    }
}
