/*
 * Spend result decoded from JSON; success and error fill BaseResponse's overridden members and
 * default to false and empty when absent.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class SpendResponse(
    val success_message: String = "The voucher has been sent to your phone",
    override var success: Boolean = false,
    override var error: String = ""
) : BaseResponse()
