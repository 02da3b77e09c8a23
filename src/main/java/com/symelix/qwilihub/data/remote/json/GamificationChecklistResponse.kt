/*
 * Wraps a checklist with BaseResponse's success and error fields; absent keys decode to empty
 * defaults.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class GamificationChecklistResponse(
    val data: GamificationChecklist = GamificationChecklist(),
    override var success: Boolean = false,
    override var error: String = ""
) : BaseResponse()
