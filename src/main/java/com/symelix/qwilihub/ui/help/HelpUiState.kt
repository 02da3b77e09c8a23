package com.symelix.qwilihub.ui.help

import com.symelix.qwilihub.data.local.entities.HelpArticle

/**
 * Article is null when there is none to show. Categories are the articles listed under it.
 */
data class HelpUiState(
    val article: HelpArticle?,
    val categories: List<HelpArticle>,
)
