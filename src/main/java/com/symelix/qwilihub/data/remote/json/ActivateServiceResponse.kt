package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.ActivationData
import kotlinx.serialization.Serializable

/**
 * Contains the [ActivationData] returned when a service is activated
 */
@Serializable
data class ActivateServiceResponse(
    val data: ActivationData = ActivationData(),
    val message: String = "",

    override var success: Boolean =  false,
    override var error: String = "",
): BaseResponse()
