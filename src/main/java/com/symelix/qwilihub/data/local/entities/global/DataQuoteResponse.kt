/*
 * Holds a reply with a quote id and quote list, serializable with kotlinx.serialization and
 * parcelable for Android.
 */
package com.symelix.qwilihub.data.local.entities.global

import android.os.Parcelable
import com.symelix.qwilihub.data.remote.json.BaseResponse
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Fields missing from decoded input take these defaults: false, empty error, empty quote list.
 */
@Serializable
@Parcelize
data class DataQuoteResponse(
    override var success: Boolean = false,
    override var error: String = "",
    var message: String? = null,
    var quote_id: String? =  null,
    var quotes: List<Quote> = listOf()
): BaseResponse(), Parcelable
