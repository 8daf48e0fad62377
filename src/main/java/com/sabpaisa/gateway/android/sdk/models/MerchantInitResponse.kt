package com.sabpaisa.gateway.android.sdk.models

/** The answer to the EMI eligibility call. */
data class MerchantInitResponse(
    val status: String? = null,
    val message: String? = null
)
