/*
 * Holds a dialog message and an optional title; toString labels them NavArgs.
 */
package app.navigation2

data class DialogArgs(
        val message: String,
        val title: String?
) {
    override fun toString(): String = "NavArgs(message=$message, title=$title)"
}
