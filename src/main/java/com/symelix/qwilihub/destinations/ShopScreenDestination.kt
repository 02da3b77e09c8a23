/*
 * Destination for the shop screen, keyed by a single location id. invoke appends the serialized id
 * to baseRoute, and the argsFrom overloads read it back under the key "locationId" from a Bundle
 * or a SavedStateHandle. Content renders ShopScreen with a DrawerState taken from the scope's
 * dependencies.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.sell.shop.ShopScreen
import com.symelix.qwilihub.ui.sell.shop.ShopScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ShopScreenDestination : TypedDestination<ShopScreenArgs> {
    /**
     * The single placeholder name must equal the key used in arguments, in both argsFrom overloads
     * and in invoke.
     */
    override val route: String =
        "shop/{locationId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("locationId") { type = DestinationsStringNavType },
        )

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String =
        "shop"

    /**
     * A missing locationId throws a RuntimeException rather than building args without an id.
     */
    override fun argsFrom(bundle: Bundle?): ShopScreenArgs {
        val locationId = DestinationsStringNavType.safeGet(bundle, "locationId")
            ?: throw RuntimeException("'locationId' argument is mandatory, but was not present!")
        return ShopScreenArgs(
            locationId = locationId,
        )
    }

    /**
     * Applies the same rule as the Bundle overload, reading from a SavedStateHandle instead.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ShopScreenArgs {
        val locationId = DestinationsStringNavType.get(savedStateHandle, "locationId")
            ?: throw RuntimeException("'locationId' argument is mandatory, but was not present!")
        return ShopScreenArgs(
            locationId = locationId,
        )
    }

    /**
     * For locationId "L7" the Direction is "shop/" followed by the serialized "L7", which matches
     * the one placeholder in route.
     */
    operator fun invoke(
        locationId: String,
    ): Direction {
        return Direction(
            baseRoute
                    + "/" + DestinationsStringNavType.serializeValue("locationId", locationId)
        )
    }

    override fun invoke(
        navArgs: ShopScreenArgs,
    ): Direction {
        return invoke(
            locationId = navArgs.locationId,
        )
    }

    /**
     * ShopScreen is given no args object in this call; only the drawer state and the navigator are
     * passed in.
     */
    @Composable
    override fun DestinationScope<ShopScreenArgs>.Content() {
        val deps = buildDependencies()
        val drawerState : DrawerState = deps.require()
        val destinationsNavigator : DestinationsNavigator = this.destinationsNavigator
        ShopScreen(
            drawerState = drawerState,
            navigator = destinationsNavigator,
        )
    }

}
