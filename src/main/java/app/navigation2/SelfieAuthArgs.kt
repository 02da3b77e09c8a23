/*
 * Holds the single userId argument that the selfie authentication destination restores.
 */
package app.navigation2

data class SelfieAuthArgs(val userId: String) {
    override fun toString(): String = "NavArgs(userId=$userId)"
}
