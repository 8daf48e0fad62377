/*
 * Carries the outcome of one transaction: who paid and for which client, the requested and paid
 * amounts, the mode and bank used, the status and status code, and the gateway's and bank's ids.
 * It also holds the messages and error codes from both sides and twenty free udf fields. Every
 * value is an optional string, so anything the gateway leaves out stays null. The model is
 * parcelled as JSON through its parent class.
 */
package com.sabpaisa.gateway.android.sdk.models

/** The gateway's report of a transaction, returned to the merchant app (extra "TransactionResponsesModel"). */
data class TransactionResponsesModel(
    val payerName: String? = null,
    val payerEmail: String? = null,
    val payerMobile: String? = null,
    val clientTxnId: String? = null,
    val payerAddress: String? = null,
    val amountType: String? = null,
    val clientCode: String? = null,
    val amount: String? = null,
    val paidAmount: String? = null,
    val paymentMode: String? = null,
    val bankName: String? = null,
    val status: String? = null,
    val statusCode: String? = null,
    val gatewayTxnId: String? = null,
    val bankTxnId: String? = null,
    val transDate: String? = null,
    val challanNumber: String? = null,
    val bankMessage: String? = null,
    val bankErrorCode: String? = null,
    val gatewayMessage: String? = null,
    val gatewayErrorCode: String? = null,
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
    val udf11: String? = null,
    val udf12: String? = null,
    val udf13: String? = null,
    val udf14: String? = null,
    val udf15: String? = null,
    val udf16: String? = null,
    val udf17: String? = null,
    val udf18: String? = null,
    val udf19: String? = null,
    val udf20: String? = null
) : JsonParcelable() {
    companion object {
        /**
         * Without this static CREATOR field Android cannot unparcel the model from an Intent; the
         * class passed in tells Gson which type to build.
         */
        @JvmField
        val CREATOR = Creator(TransactionResponsesModel::class.java)
    }
}
