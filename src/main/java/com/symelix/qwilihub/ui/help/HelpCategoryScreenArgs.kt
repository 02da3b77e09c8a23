package com.symelix.qwilihub.ui.help

/**
 * Read back from SavedStateHandle when HelpCategoryViewModel is constructed.
 */
data class HelpCategoryScreenArgs(
    val categoryId: Long,
    val title: String,
)
