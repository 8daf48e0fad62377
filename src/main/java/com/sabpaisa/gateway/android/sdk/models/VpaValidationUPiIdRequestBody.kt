package com.sabpaisa.gateway.android.sdk.models

/** Asks whether a UPI id (VPA) exists. */
data class VpaValidationUPiIdRequestBody(
    val vpa: String? = null,
    val merchantId: String? = null
)
