/*
 * Defines the utility destination, parameterized by one Boolean path segment named isWater, with
 * buildUtilityRoute producing concrete routes for it. Restoration reads the Boolean straight from
 * the bundle into NavArgs. NavRoute passes it, two dependencies, the navigator and two Boolean
 * result handlers to ModalLoginScreen.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.BiometricResult
import app.biometric.DefaultTransition
import app.events.BusSearchEvents
import app.events.SharedState
import app.holder.DelegatingHolder
import app.results.rememberDestinationHandler
import app.routes.toNavRoute
import app.utility.ModalLoginScreen

object UtilityRoute : NavDestination<NavArgs> {
    /**
     * Computed once when the object is initialized, giving "utility/{isWater}".
     */
    override val route = "$title/{$isWater}"
    override val title get() = "utility"
    override val history: List<NavDestination<*>> = emptyList()
    override val rootScreen get() = DefaultTransition

    private const val isWater = "isWater"

    override val backStack get() = listOf(
        navArgument(isWater) { type = NavType.BoolType }
    )

    override fun restoreBackStackAndResult(bundle: Bundle?): NavArgs {
        // Reads the raw bundle value instead of going through NavType.BoolType. A value that is
        // absent or not a Boolean becomes null through the safe cast and ends in the exception
        // below.
        val value = bundle?.get(isWater) as? Boolean
        if (value == null) {
            throw RuntimeException("'isWater' argument is mandatory, but was not present!")
        }
        return NavArgs(value)
    }

    @Composable
    override fun DelegatingHolder<NavArgs>.NavRoute() {
        val dependencies = rememberDependencies()
        // Read once into a local and passed first, matching ModalLoginScreen's leading parameter.
        val isWater = navArgs.isWater
        val busSearchEvents = dependencies.get(BusSearchEvents::class)
        val sharedState = dependencies.get(SharedState::class)

        ModalLoginScreen(
            isWater,
            null,
            busSearchEvents,
            sharedState,
            navigator,
            rememberDestinationHandler<AboutRoute, Boolean>(),
            rememberDestinationHandler<LoanStoryRoute, Boolean>()
        )
    }

    /**
     * Example: true gives "utility/true", which fills "utility/{isWater}" and is parsed by
     * BoolType back into true. The prefix is the literal "utility/" rather than title, so both
     * must change together.
     */
    fun buildUtilityRoute(isWater: Boolean): BiometricResult {
        val value: String? = isWater.toString()
        return "utility/".plus(value ?: "%02null%03").toNavRoute()
    }
}
