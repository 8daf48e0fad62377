package com.sabpaisa.gateway.android.sdk.models

/** Asks the gateway what card a number belongs to. */
data class DebitCreditCardInfoRequest(
    val cardNumber: String? = null,
    val isEmi: Boolean = false
)
