package com.sabpaisa.gateway.android.sdk.models

/** A card brand the client accepts, with its image. */
data class CardTypeModel(
    val cardType: String? = null,
    val imageUrl: String? = null,
    val index: Int? = null
)
