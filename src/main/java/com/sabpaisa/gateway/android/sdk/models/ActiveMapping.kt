package com.sabpaisa.gateway.android.sdk.models

/** One payment mode the client accepts, with its fee slabs and the endpoint that serves it. */
data class ActiveMapping(
    val id: Int? = null,
    val name: String? = null,
    val param9: String? = null,
    val priority: Int? = null,
    val position: Int? = null,
    val active: Boolean? = null,
    val paymode: PayMode? = null,
    val feeList: ArrayList<FeeList>? = null,
    var selectedAndroid: Boolean? = false,
    val endpoint: EndPoint? = null,
    val feeForward: String? = null,
    var imageUrl: String? = null
) {
    // The same flag under the name the mode list reads.
    val isSelectedAndroid: Boolean? get() = selectedAndroid

    /** The fee slab that holds the amount: inclusive bounds, last matching slab wins, as everywhere the slab is chosen. */
    fun feeSlabFor(amount: Double): FeeList? = feeList?.lastOrNull { amount >= it.slabFloor && amount <= it.slabCeiling }
}
