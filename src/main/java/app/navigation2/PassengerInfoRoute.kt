/*
 * Defines the passenger info destination. Its arguments are carried in a single path segment
 * through passengerInfoArgsNavType and restored into PassengerInfoScreenArgs. NavRoute gives the
 * screen a back-stack entry handler typed for PassengerInfo, the result type PassengerDetailsRoute
 * expects from this route.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.biometric.DefaultTransition
import app.booking.PassengerInfoScreen
import app.booking.PassengerInfoScreenArgs
import app.events.BusSearchEvents
import app.holder.DelegatingHolder
import app.navtypes.passengerInfoArgsNavType
import app.results.rememberBackStackEntryHandler
import com.symelix.qwilihub.data.local.entities.bus.PassengerInfo

object PassengerInfoRoute : NavDestination<PassengerInfoScreenArgs> {
    /**
     * Expands to "passenger-info/{passengerInfoArgs}", tying the placeholder to the key declared
     * in backStack.
     */
    override val route get() = "$title/{$passengerInfoArgs}"
    override val title get() = "passenger-info"
    override val history: List<NavDestination<*>> = emptyList()
    override val rootScreen get() = DefaultTransition

    private const val passengerInfoArgs = "passengerInfoArgs"

    override val backStack get() = listOf(navArgument(passengerInfoArgs) { type = passengerInfoArgsNavType })

    override fun restoreBackStackAndResult(bundle: Bundle?): PassengerInfoScreenArgs {
        // Relies on the custom nav type to rebuild the value, and a missing bundle or key aborts
        // restoration with the exception below.
        val value = if (bundle != null) passengerInfoArgsNavType.get(bundle, passengerInfoArgs) else null
        if (value == null) {
            throw RuntimeException("'passengerInfoArgs' argument is mandatory, but was not present!")
        }
        return PassengerInfoScreenArgs(value)
    }

    @Composable
    override fun DelegatingHolder<PassengerInfoScreenArgs>.NavRoute() {
        PassengerInfoScreen(
            null,
            rememberDependencies().get(BusSearchEvents::class),
            navigator,
            rememberBackStackEntryHandler<PassengerInfo>()
        )
    }
}
