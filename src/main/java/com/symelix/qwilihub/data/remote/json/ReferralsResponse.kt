/*
 * Decodes a referrals reply into status fields and a ReferralData list.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.ReferralData
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing a key still decodes.
 */
@Serializable
data class ReferralsResponse(
    override var success: Boolean = false,
    override var error: String = "",
    val message: String = "",
    val data: List<ReferralData> = emptyList()
) : BaseResponse()
