/*
 * Defines the provider destination, carrying a single providerId as a query parameter.
 * restoreState reads it with the standard string nav type and wraps it in ProviderScreenArgs,
 * throwing if it is absent. render does not read those args; it only passes the resolved
 * BusSearchEvents and a navigator to the screen, with null as the first argument.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.DefaultTransitionKind
import app.biometric.TransitionKind
import app.core2.CommonUtils
import app.holder.DelegatingHolder
import providerscreen.ProviderScreen
import providerscreen.ProviderScreenArgs
import shared.BusSearchEvents

/**
 * Provider Destination
 * Path: provider
 */
object ProviderRoute : NavDestination {
    override val title: String get() = "provider"

    override val backStack: List<NamedNavArgument> = listOf(
        navArgument("providerId", NavArgumentConfigurator(4))
    )

    override val history: List<Any> = emptyList()

    override val rootScreen: TransitionKind = DefaultTransitionKind

    @Composable
    override fun render(holder: DelegatingHolder) {
        val dependencies = holder.rememberHolder()
        val busSearchEvents = dependencies.resolve(BusSearchEvents::class)
        val navigator = holder.createAdapter()

        ProviderScreen(
            null,
            busSearchEvents,
            navigator
        )
    }

    override fun restoreState(bundle: Bundle?): ProviderScreenArgs {
        // A null bundle and a missing key are treated alike: both give null and throw below.
        val providerId: String? = bundle?.let { NavType.StringType[it, "providerId"] }
        if (providerId == null) {
            throw RuntimeException("'providerId' argument is not mandatory and not nullable but was not present!")
        }
        return ProviderScreenArgs(providerId = providerId)
    }

    /**
     * The value travels as a query parameter, yet restoreState still requires it, so a route
     * without providerId fails on restore.
     */
    override val route: String = CommonUtils.concat2("provider", "?providerId={providerId}")
}
