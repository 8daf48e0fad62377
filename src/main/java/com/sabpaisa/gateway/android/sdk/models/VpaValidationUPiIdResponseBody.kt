package com.sabpaisa.gateway.android.sdk.models

/** Whether the UPI id exists, and its holder's name. */
data class VpaValidationUPiIdResponseBody(
    val valid: Boolean = false,
    val name: String? = null
)
