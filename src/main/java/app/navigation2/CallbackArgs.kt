/*
 * Carries the single callback string that CallbackDestination restores from navigation arguments.
 */
package app.navigation2

data class CallbackArgs(
        val callback: String
) {
    override fun toString(): String = "NavArgs(callback=$callback)"
}
