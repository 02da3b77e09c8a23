/*
 * Order reply that kotlinx.serialization can decode and that Android can parcel, so it can be
 * passed between components.
 */
package com.symelix.qwilihub.data.remote.json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Keys absent from decoded input fall back to these defaults: empty strings, zero, or a default
 * CpoJson.
 */
@Parcelize
@Serializable
data class OrderGroceriesResponse(
    val orderNumber: String = "",
    val orderStatus: String = "",
    val orderDate: Long = 0,
    val address: String = "",
    val deliveryEta: Long = 0,
    val deliveryEtaMessage: String = "",
    val operator: CpoJson = CpoJson(),
    override var success: Boolean = false,
    override var error: String = "" //error message
): BaseResponse(), Parcelable
