package com.sabpaisa.gateway.android.sdk.models

/** The card a card payment uses. */
data class CardBean(
    var cardNumber: String? = null,
    var cardHolderName: String? = null,
    var cvv: String? = null,
    var cardType: String? = null,
    var expMonth: String? = null,
    var expYY: String? = null
)
