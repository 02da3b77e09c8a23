/*
 * Declares the loan amount entry destination, whose uri value is passed as a query parameter
 * rather than a path segment. The saved bundle is turned back into EnterLoanAmountScreenArgs, and
 * NavRoute forwards those arguments, two injected dependencies, the navigator and three result
 * handlers to a screen composable.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.DefaultTransition
import app.checkout.EnterLoanAmountScreenArgs
import app.events.BusSearchEvents
import app.events.SharedState
import app.holder.DelegatingHolder
import app.results.rememberDestinationHandler

object EnterLoanAmountRoute : NavDestination<EnterLoanAmountScreenArgs> {
    /**
     * Produces the template "enter-loan-amount?uri={uri}", so a caller supplies the value after
     * "uri=".
     */
    override val route get() = "$title?uri={$uri}"
    override val title get() = "enter-loan-amount"
    override val history: List<NavDestination<*>> = emptyList()
    override val rootScreen get() = DefaultTransition

    private const val uri = "uri"

    override val backStack get() = listOf(navArgument(uri) { type = NavType.StringType })

    override fun restoreBackStackAndResult(bundle: Bundle?): EnterLoanAmountScreenArgs {
        val value = if (bundle != null) NavType.StringType.get(bundle, uri) else null
        if (value == null) {
            // Even though the value comes from a query parameter, a missing uri still stops
            // restoration here instead of falling back to a default.
            throw RuntimeException("'uri' argument is not mandatory and not nullable but was not present!")
        }
        return EnterLoanAmountScreenArgs(value)
    }

    @Composable
    override fun DelegatingHolder<EnterLoanAmountScreenArgs>.NavRoute() {
        val dependencies = rememberDependencies()
        val args = navArgs
        val busSearchEvents = dependencies.get(BusSearchEvents::class)
        val sharedState = dependencies.get(SharedState::class)

        // Arguments are positional, so the three handlers, typed by source route and result type
        // (Boolean, Boolean, String), must stay in this order to line up with the callee's
        // parameters.
        com.bumptech.glide.e_2.a(
            null,
            args,
            busSearchEvents,
            sharedState,
            navigator,
            rememberDestinationHandler<AboutRoute, Boolean>(),
            rememberDestinationHandler<LoanStoryRoute, Boolean>(),
            rememberDestinationHandler<AgentPendingContinuationRoute, String>()
        )
    }
}
