package com.sabpaisa.gateway.android.sdk.models

/** A transaction enquiry: the encrypted clientCode and clientTxnId. */
data class PaymentStatusModel(
    val clientCode: String? = null,
    val statusTransEncData: String? = null
)
