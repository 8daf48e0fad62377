package com.sabpaisa.gateway.android.sdk.models

/** The card brands the gateway accepts. */
data class CardBrands(
    val cardTypes: ArrayList<CardTypeModel?>? = null
)
