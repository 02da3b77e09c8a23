/*
 * Maps the passenger details screen onto a navigation route that carries one TripDetailsArgs
 * value, written into the path by tripDetailsArgsNavType. Callers build a Direction through
 * invoke, the host matches it against route and arguments, and argsFrom reads the value back from
 * a Bundle or SavedStateHandle under the same key. Content hands the screen the shared DrawerState
 * from the dependencies container, the navigator, and a recipient for PassengerInfo results sent
 * back from PassengerInfoScreenDestination.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.data.local.entities.bus.PassengerInfo
import com.symelix.qwilihub.data.local.entities.bus.TripDetailsArgs
import com.symelix.qwilihub.navtype.tripDetailsArgsNavType
import com.symelix.qwilihub.ui.sell.bus.PassengerDetailsScreen
import com.symelix.qwilihub.ui.sell.bus.PassengerDetailsScreenArgs
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

/**
 * Destination for the passenger details screen; takes the trip details as its navigation argument.
 */
object PassengerDetailsScreenDestination : TypedDestination<PassengerDetailsScreenArgs> {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "passenger-details"

    /**
     * The placeholder name must match the name in arguments and the key read by both argsFrom
     * overloads; renaming only one of them breaks argument lookup.
     */
    override val route = "$baseRoute/{tripDetailsArgs}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("tripDetailsArgs") {
                type = tripDetailsArgsNavType
            }
        )

    override fun invoke(navArgs: PassengerDetailsScreenArgs): Direction = with(navArgs) {
        // with(navArgs) unwraps the single field, so both invoke forms yield the same route
        // string.
        invoke(tripDetailsArgs)
    }

    operator fun invoke(tripDetailsArgs: TripDetailsArgs): Direction {
        // The serialized value fills the {tripDetailsArgs} placeholder, so it must be readable by
        // the same nav type on the receiving side.
        return Direction("$baseRoute/${tripDetailsArgsNavType.serializeValue(tripDetailsArgs)}")
    }

    @Composable
    override fun DestinationScope<PassengerDetailsScreenArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        PassengerDetailsScreen(
            drawerState = dependenciesContainer.require<DrawerState>(),
            navigator = destinationsNavigator,
            targetRecipient = resultRecipient<PassengerInfoScreenDestination, PassengerInfo>()
        )
    }

    /**
     * A missing argument throws RuntimeException instead of falling back to a default, so the
     * screen cannot open without trip details.
     */
    override fun argsFrom(bundle: Bundle?): PassengerDetailsScreenArgs {
        return PassengerDetailsScreenArgs(
            tripDetailsArgsNavType.safeGet(bundle, "tripDetailsArgs")
                ?: throw RuntimeException("'tripDetailsArgs' argument is mandatory, but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): PassengerDetailsScreenArgs {
        return PassengerDetailsScreenArgs(
            tripDetailsArgsNavType.get(savedStateHandle, "tripDetailsArgs")
                ?: throw RuntimeException("'tripDetailsArgs' argument is mandatory, but was not present!")
        )
    }
}
