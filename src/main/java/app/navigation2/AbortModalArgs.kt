/*
 * Carries the abort message shown by the authentication abort modal.
 */
package app.navigation2

data class AbortModalArgs(
    val abortMessage: String,
) {
    override fun toString(): String = "NavArgs(abortMessage=$abortMessage)"
}
