/*
 * Declares the passenger details destination, whose whole trip details payload travels in one path
 * segment encoded by tripDetailsArgsNavType. The bundle is decoded back into
 * PassengerDetailsScreenArgs. NavRoute wires the screen to the navigator and to a handler typed
 * for PassengerInfoRoute and PassengerInfo, the same result type that PassengerInfoRoute's
 * back-stack handler carries.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.biometric.DefaultTransition
import app.booking.PassengerDetailsScreen
import app.booking.PassengerDetailsScreenArgs
import app.events.BusSearchEvents
import app.holder.DelegatingHolder
import app.navtypes.tripDetailsArgsNavType
import app.results.rememberDestinationHandler
import com.symelix.qwilihub.data.local.entities.bus.PassengerInfo

object PassengerDetailsRoute : NavDestination<PassengerDetailsScreenArgs> {
    /**
     * Expands to "passenger-details/{tripDetailsArgs}"; the placeholder must match the key that
     * tripDetailsArgsNavType is registered under in backStack.
     */
    override val route get() = "$title/{$tripDetailsArgs}"
    override val title get() = "passenger-details"
    override val history: List<NavDestination<*>> = emptyList()
    override val rootScreen get() = DefaultTransition

    private const val tripDetailsArgs = "tripDetailsArgs"

    override val backStack get() = listOf(navArgument(tripDetailsArgs) { type = tripDetailsArgsNavType })

    override fun restoreBackStackAndResult(bundle: Bundle?): PassengerDetailsScreenArgs {
        // Decoding goes through the custom nav type rather than a plain string lookup, and a null
        // bundle or an absent key both end in the exception below.
        val value = if (bundle != null) tripDetailsArgsNavType.get(bundle, tripDetailsArgs) else null
        if (value == null) {
            throw RuntimeException("'tripDetailsArgs' argument is mandatory, but was not present!")
        }
        return PassengerDetailsScreenArgs(value)
    }

    @Composable
    override fun DelegatingHolder<PassengerDetailsScreenArgs>.NavRoute() {
        PassengerDetailsScreen(
            null,
            rememberDependencies().get(BusSearchEvents::class),
            navigator,
            rememberDestinationHandler<PassengerInfoRoute, PassengerInfo>()
        )
    }
}
