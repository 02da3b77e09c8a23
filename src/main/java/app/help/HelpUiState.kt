package app.help

import com.symelix.qwilihub.data.local.entities.HelpArticle

/**
 * Article is null when there is none to show. Categories are untyped.
 */
data class HelpUiState(
    val article: HelpArticle?,
    val categories: List<Any>,
)
