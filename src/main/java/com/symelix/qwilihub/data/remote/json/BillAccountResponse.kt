/*
 * Serializable reply with account details, a reference number and success or error text; missing
 * account details decode as "Not Available".
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class BillAccountResponse(
    val account_details: String = "Not Available",
    val data_reference_number: String = "",
    override var success: Boolean = false,
    override var error: String = "",
    val success_message: String = ""
) : BaseResponse()
