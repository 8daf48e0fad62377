package com.sabpaisa.gateway.android.sdk.models

/** The gateway's answer to a payment request: the bank page to open, or the error. */
data class CreditCardResponse(
    val status: String? = null,
    val bankUrl: String? = null,
    val errorMessage: String? = null
)
