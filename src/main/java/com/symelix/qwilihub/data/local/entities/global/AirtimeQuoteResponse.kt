/*
 * Describes an airtime quote result: the success flag and error text that BaseResponse requires,
 * plus an optional message, total, recipient currency and amount, and a quote id.
 */
package com.symelix.qwilihub.data.local.entities.global

import android.os.Parcelable

import com.symelix.qwilihub.data.remote.json.BaseResponse

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Serializable and Parcelize together let this object be decoded from JSON and passed between
 * Android components; the defaults let missing JSON keys decode.
 */
@Serializable
@Parcelize
data class AirtimeQuoteResponse(
    override  var success: Boolean = false,
    override var error: String = "",
    var message: String? = null,
    var total_amount: Double? = null,
    var recipient_currency: String? = null,
    var recipient_amount: String? = null,
    var quote_id: String? = null
) : BaseResponse(), Parcelable {
    override fun toString(): String {
        return "AirtimeQuoteResponse(success=$success, error=$error, message=$message, total_amount=$total_amount, recipient_currency=$recipient_currency, recipient_amount=$recipient_amount, quote_id=$quote_id)"
    }
}
