package app.help

/**
 * Read back from SavedStateHandle when ArticleViewModel is constructed.
 */
data class HelpArticleScreenArgs(
    val parentId: Long,
    val title: String,
)
