/*
 * Reply holding success_message beside BaseResponse's overridden success and error, each defaulted
 * when absent.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class RedeemVoucherResponse(
    val success_message: String = "",
    override var success: Boolean = false,
    override var error: String = ""
) : BaseResponse()
