package com.sabpaisa.gateway.android.sdk.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sabpaisa.gateway.android.sdk.R;
import com.sabpaisa.gateway.android.sdk.SabPaisaGateway;

import app.payment.PaymentActivity;
import app.payment.PaymentChromeClient;
import app.payment.PaymentResultCallback;
import app.payment.PaymentWebViewClient;
import app.payment.WebViewJsCallback;
import payment.util.PaymentUtils;

/**
 * Shows the bank's or gateway's payment page (extra "web_view_url": a URL, or the page itself as
 * the gateway sent it) for the mode in "paymode_id". When the page reaches the merchant callback
 * URL, its encData is decrypted and the result ends the activity.
 */
public class WebViewActivity extends PaymentActivity {
    public WebView webView;
    public Integer paymodeId;
    public Integer selectedType;
    // The paymode id as the gateway callbacks compare it.
    public Integer c0;
    public boolean pageLoaded;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        paymentDetails = getIntent().getParcelableExtra("client_details");
        paymodeId = getIntent().getIntExtra("paymode_id", 0);
        selectedType = paymodeId;
        c0 = paymodeId;
        webView = findViewById(R.id.payment_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new PaymentWebViewClient(this, 0));
        webView.setWebChromeClient(new PaymentChromeClient(this, 0));
        String page = getIntent().getStringExtra("web_view_url");
        showStatusDialog();
        // The loading dialog is the one startIntermediateLoading closes.
        activeDialog = statusDialog;
        if (page != null && (page.startsWith("http://") || page.startsWith("https://"))) {
            webView.loadUrl(page);
        } else {
            webView.loadDataWithBaseURL(null, String.valueOf(page), "text/html", "UTF-8", null);
        }
    }

    public void onPageLoaded(WebView view, String url) {
        if (statusDialog != null) {
            statusDialog.P(true, false);
            statusDialog = null;
        }
        view.evaluateJavascript("document.documentElement.outerHTML", new WebViewJsCallback(0, this, url));
        if (url.contains(SabPaisaGateway.CALLBACK_URL)) {
            String key = paymentDetails != null ? paymentDetails.getAes_api_key() : null;
            String iv = paymentDetails != null ? paymentDetails.getAes_api_iv() : null;
            PaymentUtils.INSTANCE.handleCallbackUrl(url, "encData=", key, iv, new PaymentResultCallback(this, this, paymentDetails));
        }
    }

    // A popup window's navigation now loads in the page itself.
    public void onRedirected() {
        startIntermediateLoading();
    }

    // The page reported the payment done: its status is asked from the gateway.
    public void w() {
        submitEncryptedRequest(paymentDetails, this, true);
    }

    @Override
    public void onBackPressed() {
        showRetryDialog(this, paymentDetails);
    }
}
