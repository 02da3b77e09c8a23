package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.ActivationData
import kotlinx.serialization.Serializable

/**
 * Contains a list of [ActivationData]
 */
@Serializable
data class ActivationsResponse(
    override var success: Boolean =  false,
    override var error: String = "",

    val message: String = "",

    val data: List<ActivationData> = listOf()
) : BaseResponse()
