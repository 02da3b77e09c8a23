/*
 * Ties the add-passenger-type route to AddPassengerTypeScreen and converts its single
 * passengerTypeArgs argument to and from routes. Navigating there builds a Direction by
 * serialising the PassengerTypeArgs into the path. On arrival, the value is read back through
 * passengerTypeArgsNavType from either a Bundle or a SavedStateHandle. The screen can hand a
 * PassengerTypeData back to the previous screen through its result navigator.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.data.local.entities.bus.PassengerTypeData
import com.symelix.qwilihub.navtype.passengerTypeArgsNavType
import com.symelix.qwilihub.ui.sell.bus.AddPassengerTypeScreen
import com.symelix.qwilihub.ui.sell.bus.AddPassengerTypeScreenArgs
import com.symelix.qwilihub.ui.sell.bus.PassengerTypeArgs
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object AddPassengerTypeScreenDestination : TypedDestination<AddPassengerTypeScreenArgs> {

    /**
     * The {passengerTypeArgs} placeholder must match the name used in arguments and argsFrom.
     * Otherwise the lookup yields null and argsFrom throws.
     */
    override val route: String = "add-passenger-type/{passengerTypeArgs}"

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "add-passenger-type"

    @Composable
    override fun DestinationScope<AddPassengerTypeScreenArgs>.Content() {
        AddPassengerTypeScreen(
            drawerState = buildDependencies().require(),
            navigator = destinationsNavigator,
            resultNavigator = resultBackNavigator<PassengerTypeData>()
        )
    }

    override fun argsFrom(
        bundle: Bundle?
    ): AddPassengerTypeScreenArgs {
        // The argument is mandatory: if safeGet yields null, the RuntimeException stops the screen
        // from being set up.
        return AddPassengerTypeScreenArgs(
            passengerTypeArgs = passengerTypeArgsNavType.safeGet(bundle, "passengerTypeArgs")
                ?: throw RuntimeException("'passengerTypeArgs' argument is mandatory, but was not present!")
        )
    }

    override fun argsFrom(
        savedStateHandle: SavedStateHandle
    ): AddPassengerTypeScreenArgs {
        return AddPassengerTypeScreenArgs(
            passengerTypeArgs = passengerTypeArgsNavType.get(savedStateHandle, "passengerTypeArgs")
                ?: throw RuntimeException("'passengerTypeArgs' argument is mandatory, but was not present!")
        )
    }

    /**
     * Declares passengerTypeArgs with the custom nav type, so the same serialiser that writes the
     * path also parses it back. For a serialised value S, the invoke below builds the route
     * add-passenger-type/S, which matches the route template above.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("passengerTypeArgs") {
                type = passengerTypeArgsNavType
            }
        )

    /**
     * Direction to this destination using the arguments of the passed in object [navArgs].
     */
    override operator fun invoke(navArgs: AddPassengerTypeScreenArgs): Direction =
        this(navArgs.passengerTypeArgs)

    /**
     * @param passengerTypeArgs The destination argument for [passengerTypeArgs]
     */
    operator fun invoke(
        passengerTypeArgs: PassengerTypeArgs,
    ): Direction = Direction(
        "$baseRoute/${passengerTypeArgsNavType.serializeValue(passengerTypeArgs)}"
    )
}
