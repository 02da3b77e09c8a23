/*
 * Serializable bill payment result that adds a success message, defaulting to "Success", to the
 * success flag and error text overridden from BaseResponse.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class BillPaymentResponse(
    val success_message : String = "Success",
    override var success: Boolean = false,
    override var error: String = "",
) : BaseResponse()
