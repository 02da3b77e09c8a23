/*
 * Carries the optional launcher screen name handed to the home screen.
 */
package app.dispatch2

data class HomeScreenArgs(
    val launcherScreen: String?
)
