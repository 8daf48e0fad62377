package com.sabpaisa.gateway.android.sdk.models

/** Reports a payer action (timeout, cancel) to the gateway, encrypted. */
data class EventApiModelRequestModel(
    val encData: String? = null
)
