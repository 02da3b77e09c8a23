/*
 * Declares the add-passenger-type destination, whose path holds one passengerTypeArgs value typed
 * by CustomArgTypes. restoreState rebuilds AddPassengerTypeScreenArgs from a Bundle. render gives
 * the screen the host controller, a navigator adapter and a handler for PassengerTypeData results
 * on the current navigator.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import busbooking.AddPassengerTypeScreen
import app.booking.AddPassengerTypeScreenArgs
import app.booking.PassengerTypeArgs
import com.symelix.qwilihub.data.local.entities.bus.PassengerTypeData
import customtypes.CustomArgTypes
import app.holder.DelegatingHolder
import navargs.namedArgument
import navhost.HostController
import navspec.ScreenStyles
import navtools.joinRoute
import navtools.rememberDestinationHandler

object AddPassengerTypeRoute : NavDestination
{
    override val route: String = joinRoute("add-passenger-type", "/{passengerTypeArgs}")

    override val baseRoute: String
        get() = "add-passenger-type"

    override val backStack
        get() = listOf(
            namedArgument("passengerTypeArgs") {
                type = CustomArgTypes.passengerTypeArgs
            }
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val presentation
        get() = ScreenStyles.Default

    // The safe call yields null for a null bundle and the lookup yields null for an absent value,
    // so both end in the same RuntimeException.
    override fun restoreState(bundle: Bundle?): Any? = AddPassengerTypeScreenArgs(
            passengerTypeArgs = bundle?.let { CustomArgTypes.passengerTypeArgs.get(it, "passengerTypeArgs") } as PassengerTypeArgs? ?: throw
                    RuntimeException("'passengerTypeArgs' argument is mandatory, but was not present!"),
    )
    

    @Composable
    override fun DelegatingHolder.render() {
        // The cast means the holder must provide a HostController; unlike the bills and activation
        // routes, no back-stack entry is fetched here.
        val hostController = rememberHolder().get(HostController::class) as HostController
        val navigator = createAdapter()
        AddPassengerTypeScreen(null, hostController, navigator,
                rememberDestinationHandler(this, getNavigator(), PassengerTypeData::class.java))
    }
}
