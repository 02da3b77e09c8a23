/*
 * Models a serializable reply holding MonthlyCommissionInfo entries, with success, error, message
 * and statusCode falling back to their defaults when keys are absent.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyCommissionStatsResponse(
    val data: List<MonthlyCommissionInfo> = listOf(),

    override var success: Boolean = false,
    override var error: String = "",
    var message : String ? = null,
    var statusCode : Int = 200
) : BaseResponse()
