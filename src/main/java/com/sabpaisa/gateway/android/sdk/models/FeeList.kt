package com.sabpaisa.gateway.android.sdk.models

/** A fee slab: the charges that apply when the amount lies from slabFloor to slabCeiling. */
data class FeeList(
    val slabFloor: Double = 0.0,
    val slabCeiling: Double = 0.0,
    val convchargesType: String? = null,
    val convcharges: Double? = null,
    val isTaxApplicableConvcharges: Boolean? = null,
    val endPointchargesTypes: String? = null,
    val endPointcharge: Double? = null,
    val isTaxApplicableEndpointcharges: Boolean? = null,
    val gstType: String? = null,
    val gst: Double? = null
)
