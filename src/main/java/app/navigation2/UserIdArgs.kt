/*
 * Carries one user id string; toString labels it NavArgs.
 */
package app.navigation2

data class UserIdArgs(val userId: String) {
    override fun toString(): String = "NavArgs(userId=$userId)"
}
