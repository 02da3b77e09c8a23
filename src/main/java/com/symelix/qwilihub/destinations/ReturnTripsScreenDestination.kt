/*
 * Defines the return-trips screen as a destination whose single required argument is a
 * TripDetailsArgs object, written into the route as one path segment by a custom nav type. invoke
 * serializes that object, and argsFrom reads it back from a Bundle or a SavedStateHandle with the
 * same type, throwing when it is absent. Content passes only a drawer state from the dependency
 * container and the navigator, so the screen itself receives no arguments here.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import com.symelix.qwilihub.data.local.entities.bus.TripDetailsArgs
import com.symelix.qwilihub.navtype.tripDetailsArgsNavType
import com.symelix.qwilihub.ui.sell.bus.ReturnTripsScreen
import com.symelix.qwilihub.ui.sell.bus.ReturnTripsScreenArgs
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

public object ReturnTripsScreenDestination : TypedDestination<ReturnTripsScreenArgs> {

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "return-trips"

    /**
     * Using a path placeholder means every route to this screen must contain the serialized trip
     * details.
     */
    override val route: String = "$baseRoute/{tripDetailsArgs}"

    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("tripDetailsArgs") {
            configureTripDetailsArgsArgument(this)
        }
    )

    /**
     * Without a default value, a missing segment cannot resolve to anything.
     */
    private fun configureTripDetailsArgsArgument(builder: NavArgumentBuilder): Unit = with(builder)
    {
        type = tripDetailsArgsNavType
    }

    /**
     * The prefix before "/{" is "return-trips", and the serialized TripDetailsArgs is appended as
     * the only segment.
     */
    public operator fun invoke(tripDetailsArgs: TripDetailsArgs): Direction = Direction(
        route = route.substringBefore("/{") +
                "/${tripDetailsArgsNavType.serializeValue(tripDetailsArgs)}"
    )

    override operator fun invoke(navArgs: ReturnTripsScreenArgs): Direction = invoke(
        tripDetailsArgs = navArgs.tripDetailsArgs
    )

    @Composable
    override fun DestinationScope<ReturnTripsScreenArgs>.Content() {
        ReturnTripsScreen(
            drawerState = buildDependencies().require<DrawerState>(),
            navigator = destinationsNavigator
        )
    }

    /**
     * The key must match the placeholder in route, and decoding uses the same nav type that invoke
     * used to encode.
     */
    override fun argsFrom(bundle: Bundle?): ReturnTripsScreenArgs {
        val tripDetailsArgs = tripDetailsArgsNavType.safeGet(bundle, "tripDetailsArgs") ?:
        throw RuntimeException(
            "'tripDetailsArgs' argument is mandatory, but was not present!"
        )
        return ReturnTripsScreenArgs(tripDetailsArgs)
    }

    /**
     * This is the SavedStateHandle counterpart of the Bundle reader; keep the key and the error
     * behaviour identical in both.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ReturnTripsScreenArgs {
        val tripDetailsArgs = tripDetailsArgsNavType.get(savedStateHandle,
                "tripDetailsArgs") ?: throw RuntimeException(
                "'tripDetailsArgs' argument is mandatory, but was not present!"
            )
        return ReturnTripsScreenArgs(tripDetailsArgs)
    }
}
