package com.sabpaisa.gateway.android.sdk.models

/** The transaction enquiry's answer, encrypted. */
data class PaymentStatusResponseModel(
    val statusResponseData: String? = null
)
