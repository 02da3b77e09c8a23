/*
 * Maps the order details screen to a route carrying one OrderGroceriesResponse, serialized into
 * the path by orderGroceriesResponseNavType. Navigating goes through invoke, which encodes the
 * response after the base route. The back stack entry is then decoded by argsFrom, from a Bundle
 * or a SavedStateHandle, using the same nav type and the key "response". That key must stay the
 * same in route, arguments and both argsFrom overloads, or decoding finds nothing and throws.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.data.remote.json.OrderGroceriesResponse
import com.symelix.qwilihub.navtype.orderGroceriesResponseNavType
import com.symelix.qwilihub.ui.sell.mall.OrderDetailsScreen
import com.symelix.qwilihub.ui.sell.mall.OrderDetailsScreenArgs
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object OrderDetailsScreenDestination : TypedDestination<OrderDetailsScreenArgs> {

    override fun invoke(navArgs: OrderDetailsScreenArgs): Direction = invoke(navArgs.response)

    operator fun invoke(response: OrderGroceriesResponse): Direction {
        // Produces "order-details/" followed by the serialized response, which fills the
        // {response} placeholder in route.
        return Direction(baseRoute + "/" + orderGroceriesResponseNavType.serializeValue(response))
    }

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "order-details"

    override val route = "$baseRoute/{response}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("response") {
                type = orderGroceriesResponseNavType
            }
        )

    @Composable
    override fun DestinationScope<OrderDetailsScreenArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        OrderDetailsScreen(
            drawerState = dependenciesContainer.require(),
            navigator = destinationsNavigator
        )
    }

    /**
     * A null bundle or a missing value leaves nothing to build from, so this throws rather than
     * returning partial args.
     */
    override fun argsFrom(bundle: Bundle?): OrderDetailsScreenArgs {
        return OrderDetailsScreenArgs(
            orderGroceriesResponseNavType.safeGet(bundle, "response")
                ?: throw RuntimeException("'response' argument is mandatory, but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): OrderDetailsScreenArgs {
        return OrderDetailsScreenArgs(
            orderGroceriesResponseNavType.get(savedStateHandle, "response")
                ?: throw RuntimeException("'response' argument is mandatory, but was not present!")
        )
    }
}
