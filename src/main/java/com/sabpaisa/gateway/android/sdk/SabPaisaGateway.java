/*
 * The static fields are read by the checkout screens whenever they need them. Any value set stays
 * for the life of the process, because nothing in the SDK resets it.
 */
package com.sabpaisa.gateway.android.sdk;

/**
 * The gateway settings. The merchant app sets them before it starts RedirectingActivity; the
 * defaults are placeholders.
 */
public final class SabPaisaGateway {
    // Where the encrypted payment request is posted to start the payment.
    public static String initUrl = "https://securepay.gateway.example/init";
    // Base URL of the gateway's API (encrypt, pay-mode details, payments, images), ending in "/".
    public static String endPointBaseUrl = "https://securepay.gateway.example/";
    // Base URL of the transaction enquiry.
    public static String txnEnquiryEndpoint = "https://txnenquiry.gateway.example";
    // A page URL that contains this text is the merchant callback ending the payment.
    public static String CALLBACK_URL = "callback.gateway.example";
    // Closes the loading dialog of a gateway page after 5 s.
    public static boolean INTERMEDIATE_LOADING = false;
    // Shows the SDK's own success or failure screen before returning to the merchant app.
    public static boolean SHOW_SABPAISA_PAYMENT_SCREEN = false;
    // Uses the UPI-app and brand images that ImageDownloaderService saved.
    public static boolean dynamicImageLoadingEnabled = true;

    /**
     * A private constructor means no instances exist; everything is static.
     */
    private SabPaisaGateway() {
    }
}
