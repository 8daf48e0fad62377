package com.sabpaisa.gateway.android.sdk.models

/** The links that open each UPI app for the payment. */
data class IntentUPIResponseModel(
    val gpay: String? = null,
    val phonepe: String? = null,
    val paytm: String? = null,
    val bhim: String? = null,
    val default: String? = null
)
