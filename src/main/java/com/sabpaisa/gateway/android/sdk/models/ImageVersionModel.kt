package com.sabpaisa.gateway.android.sdk.models

/** The version of the UPI-app and brand images the app has saved. */
data class ImageVersionModel(
    val version: Int? = null
)
