/*
 * Carries one checkout's client, payer, amount, donation and payment-mode data between screens,
 * parcelled as JSON through its parent class. The payer details, the donation choice and the AES
 * key and IV are mutable, so they can change after the gateway fills the model. The other fields
 * stay fixed once the model is built.
 */
package com.sabpaisa.gateway.android.sdk.models

/** The pay-mode details of a payment: the client, the payer, the amount and the active modes. */
data class PaymentDetailsModel(
    val clientId: Int? = null,
    val clientCode: String? = null,
    val clientName: String? = null,
    val clientLogo: String? = null,
    val isClientLogoFlag: Boolean? = null,
    val clientTxnid: String? = null,
    var payerName: String? = null,
    var payerEmail: String? = null,
    var payerMobNumber: String? = null,
    val amountType: String? = null,
    val requestAmount: Double? = null,
    val roundOffFlag: Boolean? = null,
    val isVpaVerify: Boolean? = null,
    val donationFlag: Boolean? = null,
    val chkoutCancelBtn: Boolean? = null,
    val donationList: ArrayList<DonationData>? = null,
    val activeMapping: ArrayList<ActiveMapping?>? = null,
    var donationAmount: Float? = null,
    var donationSelectedIndex: ArrayList<Int>? = null,
    var aes_api_key: String? = null,
    var aes_api_iv: String? = null
) : JsonParcelable() {
    /** The active mapping of the paymode, or null when the payment has none. */
    fun mappingFor(paymodeId: Int?): ActiveMapping? = activeMapping?.firstOrNull { it?.paymode?.paymodeId == paymodeId }

    companion object {
        /**
         * Android finds a Parcelable's creator by this static field name, and JvmField exposes it
         * as a plain field; the class given tells Gson which type to rebuild.
         */
        @JvmField
        val CREATOR = Creator(PaymentDetailsModel::class.java)
    }
}
