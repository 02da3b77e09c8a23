/*
 * Defines a navigation destination whose route carries one JSON-typed argument,
 * checkoutSummaryArgs, and whose restoreState rebuilds CheckoutSummaryScreenArgs from a saved
 * Bundle. Rendering resolves event holders and two optional back-stack result handlers and passes
 * them to the booking auth screen.
 */
package app.navigation2

import app.booking.BusBookingScreens
import app.booking.CheckoutSummaryArgs
import app.booking.CheckoutSummaryScreenArgs
import app.biometric.TransitionKind
import app.events.BusSearchEvents
import app.events.SessionEvents
import app.holder.DelegatingHolder
import app.json.JsonConfig
import app.navigation.ext.rememberBackStackEntryHandler
import android.os.Bundle
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import androidx.compose.runtime.Composable

object CheckoutSummaryDestination : NavDestination {
    private const val ROUTE = "checkout-summary"

    override val title = ROUTE

    /**
     * The argument name must match the {checkoutSummaryArgs} placeholder in route; its NavType
     * reads and writes the JSON-backed value that restoreState later reads.
     */
    override val backStack = listOf(
        navArgument("checkoutSummaryArgs"){type = JsonConfig.checkoutSummaryArgsNavType}
    )

    override val history = emptyList<NavDeepLink>()
    override val rootScreen = TransitionKind.SLIDE
    override val route = "$ROUTE/{checkoutSummaryArgs}"

    /**
     * A null Bundle and a missing key both end in the RuntimeException; the cast accepts only a
     * CheckoutSummaryArgs or null.
     */
    override fun restoreState(savedInstanceState: Bundle?): Any {
        return CheckoutSummaryScreenArgs(
            checkoutSummaryArgs = savedInstanceState?.let { JsonConfig.checkoutSummaryArgsNavType.get(it, "checkoutSummaryArgs") } as CheckoutSummaryArgs? ?: throw RuntimeException(
                "'checkoutSummaryArgs' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun DelegatingHolder.render() {
        val holderState0 = rememberHolder()
        // Both result handlers are created with isMandatory = false and keyed by this destination
        // as topLevelDest.
        BusBookingScreens.AuthScreen(
            null,
            events = holderState0.resolve(BusSearchEvents::class),
            sessionToken = holderState0.resolve(SessionEvents::class),
            adapter = createAdapter(),
            loginViewModel = rememberBackStackEntryHandler<LoginUsingPhoneViewModel, Boolean>(
                topLevelDest = this,
                isMandatory = false
            ),
            showOnboardingViewModel = rememberBackStackEntryHandler<ShowOnboardingViewModel, Boolean>(
                topLevelDest = this,
                isMandatory = false
            )
        )
    }
}
