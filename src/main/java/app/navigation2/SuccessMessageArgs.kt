/*
 * Carries one success message string; toString labels it NavArgs.
 */
package app.navigation2

data class SuccessMessageArgs(
    val successMessage: String,
) {
    override fun toString(): String = "NavArgs(successMessage=$successMessage)"
}
