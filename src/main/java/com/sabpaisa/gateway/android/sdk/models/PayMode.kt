package com.sabpaisa.gateway.android.sdk.models

/** A payment mode: 1 and 2 cards, 3 net banking, 7 and 8 offline and QR, 15 UPI intent, ... */
data class PayMode(
    val paymodeId: Int? = null,
    val paymodeName: String? = null,
    val displayName: String? = null,
    val performanceFlag: Boolean? = null,
    val active: Boolean? = null
)
