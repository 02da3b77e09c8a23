/*
 * Declares a destination carrying one JSON-typed tripDetailsArgs argument, restored into
 * ReturnTripsScreenArgs. render passes only events and an adapter to BusSearchScreen, not the
 * restored args.
 */
package app.navigation2

import app.booking.BusSearchScreens
import app.biometric.TransitionKind
import app.events.BusSearchEvents
import app.booking.ReturnTripsScreenArgs
import app.holder.DelegatingHolder
import app.json.JsonConfig
import android.os.Bundle
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import com.symelix.qwilihub.data.local.entities.bus.TripDetailsArgs
import androidx.compose.runtime.Composable

object ReturnTripsDestination : NavDestination {
    private const val ROUTE = "return-trips"

    override val title = ROUTE

    /**
     * The key must match the {tripDetailsArgs} placeholder in route.
     */
    override val backStack = listOf(
        navArgument("tripDetailsArgs"){type = JsonConfig.tripDetailsArgsNavType}
    )

    override val history = emptyList<NavDeepLink>()
    override val rootScreen = TransitionKind.SLIDE
    override val route = "$ROUTE/{tripDetailsArgs}"

    /**
     * The cast after the NavType read accepts TripDetailsArgs or null; null from a missing key or
     * a null Bundle leads to the RuntimeException.
     */
    override fun restoreState(savedInstanceState: Bundle?): Any {
        return ReturnTripsScreenArgs(
            tripDetailsArgs = savedInstanceState?.let { JsonConfig.tripDetailsArgsNavType.get(it, "tripDetailsArgs") } as TripDetailsArgs? ?: throw RuntimeException(
                "'tripDetailsArgs' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun DelegatingHolder.render() {
        val holderState0 = rememberHolder()
        BusSearchScreens.BusSearchScreen(
            null,
            events = holderState0.resolve(BusSearchEvents::class),
            navAdapter = createAdapter()
        )
    }
}
