package com.sabpaisa.gateway.android.sdk.models

/** A payment request for one mode (card, UPI, net banking, ...). */
data class CreditCardRequest(
    val clientId: Long? = null,
    var paidAmount: Double? = null,
    val payerName: String? = null,
    val clientTxnId: String? = null,
    val clientName: String? = null,
    val clientCode: String? = null,
    val amount: Double? = null,
    val payerEmail: String? = null,
    val payerMobile: String? = null,
    val amountType: String? = null,
    var payMode: PayMode? = null,
    var endPoint: EndPoint? = null,
    var udf1: String? = null,
    val channelId: String? = null,
    var cardBean: CardBean? = null,
    var binUpdateFlag: Boolean? = null,
    val donationAmount: Float? = null,
    val deviceInfo: String? = null
)
