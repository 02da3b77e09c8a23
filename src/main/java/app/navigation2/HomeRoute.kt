/*
 * Declares the home destination, whose only argument, launcherScreen, is a query parameter rather
 * than a path segment. restoreState leaves launcherScreen null when the Bundle or the value is
 * absent instead of throwing. render passes the resulting HomeScreenArgs to
 * HomeComposables.showHomeContent, together with three view models and v5_2 resolved from one
 * dependency set, plus back stack entry handlers for IdRoute and LoginOrRegisterDestination.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.biometric2.ProfileViewModel
import app.di2.SetupViewModel
import app.dispatch2.HomeComposables
import app.dispatch2.HomeScreenArgs
import app.dispatch2.SpendViewModel
import x2.v5_2

object HomeRoute : NavDestination2<HomeScreenArgs> {
    override val route = "_home?" +
        "launcherScreen={launcherScreen}"

    override val title = "_home"
    override val backStack = listOf(fc.h_2.b0("launcherScreen") { type = x7.l0_2.j_2 })
    override fun restoreState(args: Bundle?): HomeScreenArgs {
        // There is no elvis here, so a null Bundle or a missing key yields a null launcherScreen,
        // which HomeScreenArgs receives as it is.
        val launcherScreen =
            args?.let { x7.l0_2.j_2.a(it, "launcherScreen") as String? }
        return HomeScreenArgs(
            launcherScreen,
        )
    }

    @Composable
    override fun render(holder: DependencyHolder<HomeScreenArgs>) {
        val dependencies = holder.buildDependencies()
        val arguments = holder.arguments
        HomeComposables.showHomeContent(
            navigationArgs = arguments,
            spendViewModel = dependencies.resolve(SpendViewModel::class) as SpendViewModel,
            setupViewModel = dependencies.resolve(SetupViewModel::class) as SetupViewModel,
            profileViewModel = dependencies.resolve(ProfileViewModel::class) as ProfileViewModel,
            navBackStackEntry = dependencies.resolve(v5_2::class) as v5_2,
            navController = holder.createAdapter(),
            idEntry = holder.rememberBackStackEntryHandler<IdRoute, Boolean?>(),
            loginOrRegisterDestination = holder.rememberBackStackEntryHandler<LoginOrRegisterDestination, Boolean?>(),
        )
    }

    override val rootScreen: TransitionSpec = TransitionKind.SLIDE
    override val history: List<NavDestination> = listOf()
    /**
     * Takes no parameters, so every route it builds is "_home?launcherScreen=" followed by the
     * fixed string that the run block returns.
     */
    fun createRoute() =
        buildRoute(
            "_home?" +
                "launcherScreen=" +
                run {
                    if ("{launcherScreen}".equals(null)) {
                        wp.a.a(null)
                        throw NullPointerException()
                    }
                    // a missing launcher screen travels as the encoded null placeholder
                    "%02null%03"
                },
        )
}
