/*
 * Maps the outbound trips list to a route carrying one TripSearchArgs, written into the path by
 * tripSearchArgsNavType and read back the same way. invoke accepts either the screen's args
 * wrapper or the bare search arguments and builds the Direction. argsFrom rebuilds the wrapper
 * from a Bundle or a SavedStateHandle. The "tripSearchArgs" key ties the route placeholder, the
 * declared argument and both readers together.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.data.local.entities.bus.TripSearchArgs
import com.symelix.qwilihub.navtype.tripSearchArgsNavType
import com.symelix.qwilihub.ui.sell.bus.OutBoundTripsListScreenArgs
import com.symelix.qwilihub.ui.sell.bus.OutboundTripsScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object OutboundTripsScreenDestination : TypedDestination<OutBoundTripsListScreenArgs> {

    /**
     * Unwraps the args so both entry points share one serialization path.
     */
    override fun invoke(navArgs: OutBoundTripsListScreenArgs): Direction = invoke(navArgs.tripSearchArgs)

    operator fun invoke(tripSearchArgs: TripSearchArgs): Direction {
        return Direction(baseRoute + "/" + tripSearchArgsNavType.serializeValue(tripSearchArgs))
    }

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "outbound-trips"

    override val route = "$baseRoute/{tripSearchArgs}"

    /**
     * Declaring the custom nav type here lets the navigation library decode the {tripSearchArgs}
     * segment with the same type that encoded it.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("tripSearchArgs") {
                type = tripSearchArgsNavType
            }
        )

    @Composable
    override fun DestinationScope<OutBoundTripsListScreenArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        OutboundTripsScreen(
            drawerState = dependenciesContainer.require(),
            navigator = destinationsNavigator
        )
    }

    override fun argsFrom(bundle: Bundle?): OutBoundTripsListScreenArgs {
        // An absent value or a null bundle throws here rather than producing args.
        val args = tripSearchArgsNavType.safeGet(bundle, "tripSearchArgs")
            ?: throw RuntimeException("'tripSearchArgs' argument is mandatory, but was not present!")
        return OutBoundTripsListScreenArgs(args)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): OutBoundTripsListScreenArgs {
        val args = tripSearchArgsNavType.get(savedStateHandle, "tripSearchArgs")
            ?: throw RuntimeException("'tripSearchArgs' argument is mandatory, but was not present!")
        return OutBoundTripsListScreenArgs(args)
    }
}
