/*
 * Holds a title, a message and a save-request flag as one immutable value.
 */
package app.navigation2

data class NavArgs2(
    val title: String,
    val message: String,
    val requestSave: Boolean
)
