package com.sabpaisa.gateway.android.sdk.models

/** The merchant callback URL the gateway answers a payer action with (its encData holds the result). */
data class EventApiModelResponseModel(
    val merchantUrl: String = ""
)
