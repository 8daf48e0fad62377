package com.sabpaisa.gateway.android.sdk.models

/**
 * A gateway encrypt or decrypt request: data with the AES key and IV, or the card fields and QR
 * ids in the first five.
 */
data class EncryptModel(
    val requestId: String? = null,
    val encReqId: String? = null,
    val checkSumKey: String? = null,
    val expMonth: String? = null,
    val expYY: String? = null,
    val key: String? = null,
    val iv: String? = null,
    val data: String? = null
) {
    // The form Java callers use, with Kotlin's default-argument mask; every defaulted value is the
    // same as the one they pass.
    constructor(requestId: String?, encReqId: String?, checkSumKey: String?, expMonth: String?, expYY: String?, key: String?, iv: String?, data: String?, mask: Int, marker: Any?) : this(requestId, encReqId, checkSumKey, expMonth, expYY, key, iv, data)
}
