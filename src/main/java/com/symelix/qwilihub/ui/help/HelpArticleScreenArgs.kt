package com.symelix.qwilihub.ui.help

/**
 * Read back from SavedStateHandle when HelpArticleViewModel is constructed.
 */
data class HelpArticleScreenArgs(
    val parentId: Long,
    val title: String,
)
