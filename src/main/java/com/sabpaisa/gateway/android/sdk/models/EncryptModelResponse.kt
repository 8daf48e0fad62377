package com.sabpaisa.gateway.android.sdk.models

/** The gateway's encrypt or decrypt result; the card fields come back one by one. */
data class EncryptModelResponse(
    val value: String? = null,
    val cardNumber: String? = null,
    val cardHolderName: String? = null,
    val cvv: String? = null,
    val expMonth: String? = null,
    val expYY: String? = null,
    val cardType: String? = null
)
