/*
 * Serializable reply carrying account details and a reference number, plus the success and error
 * fields it overrides from BaseResponse.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class DstvAccountResponse(
    val account_details: String = "Not Available",
    val data_reference_number: String = "",
    override var success: Boolean = false,
    override var error: String = ""
) : BaseResponse()
