package com.sabpaisa.gateway.android.sdk.models

/** A donation the payer may add to the payment. */
data class DonationData(
    val donationDetailsId: Int? = null,
    val name: String? = null,
    val donationAmount: Float? = null
)
