package app.help

/**
 * Read back from SavedStateHandle when CategoryViewModel is constructed.
 */
data class HelpCategoryScreenArgs(
    val categoryId: Long,
    val title: String,
)
