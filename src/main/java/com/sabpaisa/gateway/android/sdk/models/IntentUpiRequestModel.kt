package com.sabpaisa.gateway.android.sdk.models

/** Asks the gateway for the links that open each UPI app to pay a transaction. */
data class IntentUpiRequestModel(
    val clientTxnId: String? = null,
    val amount: String? = null,
    val payerName: String? = null,
    val payerEmail: String? = null,
    val payerMobile: String? = null,
    val payerAddress: String? = null,
    val clientCode: String? = null,
    val merchant: String? = null,
    val appId: String? = null,
    val productId: String? = null,
    val transactionType: String? = null,
    val donationAmount: Float? = null,
    val udf1: String? = null,
    val udf2: String? = null,
    val udf3: String? = null,
    val udf4: String? = null,
    val udf5: String? = null,
    val udf6: String? = null,
    val udf7: String? = null,
    val udf8: String? = null,
    val udf9: String? = null,
    val udf10: String? = null,
    val channelId: String? = null
) {
    // The form Java callers use, with Kotlin's default-argument mask; every defaulted value is the
    // same as the one they pass.
    constructor(clientTxnId: String?, amount: String?, payerName: String?, payerEmail: String?, payerMobile: String?, payerAddress: String?, clientCode: String?, merchant: String?, appId: String?, productId: String?, transactionType: String?, donationAmount: Float?, udf1: String?, udf2: String?, udf3: String?, udf4: String?, udf5: String?, udf6: String?, udf7: String?, udf8: String?, udf9: String?, udf10: String?, channelId: String?, mask: Int, marker: Any?) : this(clientTxnId, amount, payerName, payerEmail, payerMobile, payerAddress, clientCode, merchant, appId, productId, transactionType, donationAmount, udf1, udf2, udf3, udf4, udf5, udf6, udf7, udf8, udf9, udf10, channelId)
}
