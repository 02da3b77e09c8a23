/*
 * Serializable reply that overrides BaseResponse's success and error, and may carry a BusTripCart;
 * cart and statusText default to null when absent.
 */
package com.symelix.qwilihub.data.remote.json

import androidx.annotation.Keep
import com.symelix.qwilihub.data.local.entities.bus.BusTripCart
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AddTripToCartResponse(
    override var success: Boolean = false,
    override var error: String = "",
    val cart: BusTripCart? = null,
    var statusText : String? = null
) : BaseResponse()
