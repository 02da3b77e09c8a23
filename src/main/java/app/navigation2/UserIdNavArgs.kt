/*
 * Wraps a userId string; toString prints it under the NavArgs label.
 */
package app.navigation2

data class UserIdNavArgs(val userId: String) {
    override fun toString(): String = "NavArgs(userId=$userId)"
}
