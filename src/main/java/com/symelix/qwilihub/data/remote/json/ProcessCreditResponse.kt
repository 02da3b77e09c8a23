/*
 * Holds a credit-processing reply; any field absent from the JSON takes its default, so success
 * stays false unless the reply sends it.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class ProcessCreditResponse(
    val data: ProcessCreditData = ProcessCreditData(),
    val message: String = "Success",
    override var success: Boolean = false,
    override var error: String = ""
) : BaseResponse()
