/*
 * Decodes a help reply into BaseResponse's success and error fields plus a list of HelpArticle
 * entities.
 */
package com.symelix.qwilihub.data.remote.json

import androidx.annotation.Keep
import com.symelix.qwilihub.data.local.entities.HelpArticle
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class HelpResponse(
    override var success: Boolean = false,
    override var error: String = "",
    val help_articles: List<HelpArticle> = emptyList()
): BaseResponse()
