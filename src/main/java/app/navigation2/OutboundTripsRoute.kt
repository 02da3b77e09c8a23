/*
 * Declares the outbound trips destination, whose path holds one TripSearchArgs value typed by
 * CustomArgTypes.tripSearchArgs. restoreState rebuilds OutboundTripsListScreenArgs and throws when
 * the bundle or value is missing.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.booking.OutboundTripsListScreenArgs
import busbooking.OutboundTripsScreen
import com.symelix.qwilihub.data.local.entities.bus.TripSearchArgs
import customtypes.CustomArgTypes
import app.holder.DelegatingHolder
import navargs.namedArgument
import navhost.HostController
import navspec.ScreenStyles
import navtools.joinRoute

object OutboundTripsRoute : NavDestination
{
    override val route: String = joinRoute("outbound-trips", "/{tripSearchArgs}")

    override val baseRoute: String
        get() = "outbound-trips"

    override val backStack
        get() = listOf(
            namedArgument("tripSearchArgs") {
                type = CustomArgTypes.tripSearchArgs
            }
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val presentation
        get() = ScreenStyles.Default

    override fun restoreState(bundle: Bundle?): Any? = OutboundTripsListScreenArgs(
            tripSearchArgs = bundle?.let { CustomArgTypes.tripSearchArgs.get(it, "tripSearchArgs") } as TripSearchArgs? ?: throw
                    RuntimeException("'tripSearchArgs' argument is mandatory, but was not present!"),
    )
    

    @Composable
    override fun DelegatingHolder.render() {
        // Only null, the host controller looked up from the holder and a navigator adapter are
        // passed; the restored args are not read here, and the cast requires the holder to supply
        // a HostController.
        OutboundTripsScreen(null, rememberHolder().get(HostController::class) as HostController, createAdapter())
    }
}
