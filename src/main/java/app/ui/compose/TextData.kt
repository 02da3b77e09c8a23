/*
 * One text segment, where tag, data and onClick are null for plain text.
 */
package app.ui.compose

data class TextData(
    val text: String,
    val tag: String?,
    val data: String?,
    val onClick: ((String) -> Unit)?
)
