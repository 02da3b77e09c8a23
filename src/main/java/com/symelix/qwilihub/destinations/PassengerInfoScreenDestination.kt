/*
 * Maps the passenger info screen onto a route carrying one PassengerInfoArgs value, written into
 * the path by passengerInfoArgsNavType and read back by argsFrom from a Bundle or
 * SavedStateHandle. Content gives the screen a result back navigator typed to PassengerInfo. That
 * navigator pairs with the resultRecipient in PassengerDetailsScreenDestination, and the result
 * type must be the same on both sides for the value to be delivered. The screen also receives the
 * shared DrawerState and the destinations navigator.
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
import com.symelix.qwilihub.navtype.passengerInfoArgsNavType
import com.symelix.qwilihub.ui.sell.bus.PassengerInfoArgs
import com.symelix.qwilihub.ui.sell.bus.PassengerInfoScreen
import com.symelix.qwilihub.ui.sell.bus.PassengerInfoScreenArgs
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

/**
 * Destination for the passenger info screen; returns a [PassengerInfo] result to its caller.
 */
object PassengerInfoScreenDestination : TypedDestination<PassengerInfoScreenArgs> {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "passenger-info"

    /**
     * The placeholder name must match the name in arguments and the key used by both argsFrom
     * overloads.
     */
    override val route = "$baseRoute/{passengerInfoArgs}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("passengerInfoArgs") {
                type = passengerInfoArgsNavType
            }
        )

    override fun invoke(navArgs: PassengerInfoScreenArgs): Direction = with(navArgs) {
        // Unwraps the single field, so both invoke forms build the same route.
        invoke(passengerInfoArgs)
    }

    operator fun invoke(passengerInfoArgs: PassengerInfoArgs): Direction {
        // The serialized value replaces {passengerInfoArgs} and is decoded again by the same nav
        // type.
        return Direction("$baseRoute/${passengerInfoArgsNavType.serializeValue(passengerInfoArgs)}")
    }

    @Composable
    override fun DestinationScope<PassengerInfoScreenArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        PassengerInfoScreen(
            drawerState = dependenciesContainer.require<DrawerState>(),
            navigator = destinationsNavigator,
            resultNavigator = resultBackNavigator<PassengerInfo>()
        )
    }

    /**
     * A missing argument throws RuntimeException, so this screen cannot open without passenger
     * info arguments.
     */
    override fun argsFrom(bundle: Bundle?): PassengerInfoScreenArgs {
        return PassengerInfoScreenArgs(
            passengerInfoArgsNavType.safeGet(bundle, "passengerInfoArgs")
                ?: throw RuntimeException("'passengerInfoArgs' argument is mandatory, but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): PassengerInfoScreenArgs {
        return PassengerInfoScreenArgs(
            passengerInfoArgsNavType.get(savedStateHandle, "passengerInfoArgs")
                ?: throw RuntimeException("'passengerInfoArgs' argument is mandatory, but was not present!")
        )
    }
}
