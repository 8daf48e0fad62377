package com.sabpaisa.gateway.android.sdk.models

/** The card's brand and type (CC or DC), as the gateway knows them. */
data class DebitCreditCardInfoResponse(
    val bin: String? = null,
    val card_Brand: String? = null,
    val card_Type_Code: String? = null,
    val bankName: String? = null,
    val country: String? = null,
    val card_Brand_Code: String? = null,
    val cardCategory: String? = null,
    val issuer: String? = null,
    val currency: String? = null,
    val cardLevel: String? = null,
    val detail: String? = null,
    val isDomestic: Boolean = false,
    val status: String? = null
) {
    // The form Java callers use, with Kotlin's default-argument mask; every defaulted value is the
    // same as the one they pass.
    constructor(bin: String?, card_Brand: String?, card_Type_Code: String?, bankName: String?, country: String?, card_Brand_Code: String?, cardCategory: String?, issuer: String?, currency: String?, cardLevel: String?, detail: String?, isDomestic: Boolean, status: String?, mask: Int, marker: Any?) : this(bin, card_Brand, card_Type_Code, bankName, country, card_Brand_Code, cardCategory, issuer, currency, cardLevel, detail, isDomestic, status)
}
