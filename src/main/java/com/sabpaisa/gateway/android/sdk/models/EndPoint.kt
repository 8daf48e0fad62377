package com.sabpaisa.gateway.android.sdk.models

/** The bank or wallet endpoint of a mapping. */
data class EndPoint(
    val epId: Int? = null,
    val epName: String? = null,
    val bankName: String? = null,
    val bankLogoUrl: String? = null
)
