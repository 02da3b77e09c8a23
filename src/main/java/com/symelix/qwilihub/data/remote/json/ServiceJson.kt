/*
 * Holds one service record, decoded from JSON and Parcelable for passing between Android
 * components.
 */
package com.symelix.qwilihub.data.remote.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Defaults let objects missing keys still decode, as empty strings or a zero price.
 */
@Serializable
@Parcelize
data class ServiceJson(
    val service_id: String = "",
    val name: String = "",
    val price: Double = 0.0,
    val description: String = "",
    val order_prompt: String = "",
    val order_link: String = "",
    val payment_prompt: String = "",
    val image_url: String = "",
) : Parcelable
