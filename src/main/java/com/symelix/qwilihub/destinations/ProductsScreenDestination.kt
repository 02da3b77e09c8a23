/*
 * Turns the products screen into a navigation destination that takes a shop id, a location id and
 * an optional product. The invoke overloads build a concrete route, and route and arguments
 * declare the matching pattern and argument types. The two argsFrom overloads read the three
 * values back from a Bundle or a SavedStateHandle, and Content renders ProductsScreen. The three
 * argument names must be spelled the same in invoke, route, arguments and argsFrom, since each
 * looks the values up by those names.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.navtype.productNavType
import com.symelix.qwilihub.ui.sell.mall.Product
import com.symelix.qwilihub.ui.sell.mall.ProductsScreen
import com.symelix.qwilihub.ui.sell.mall.ProductsScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ProductsScreenDestination : TypedDestination<ProductsScreenArgs> {

    /**
     * Spreads the args object into the operator invoke, so both entry points share one
     * route-building path.
     */
    override fun invoke(navArgs: ProductsScreenArgs): Direction = with(navArgs) {
        invoke(shopId, locationId, selectedProduct)
    }

    operator fun invoke(
        shopId: String = "",
        locationId: String = "",
        selectedProduct: Product? = null,
    ): Direction {
        // Each value goes through its own nav type's serializer before it is placed in the query
        // string, and a null selectedProduct is handed to productNavType as it is.
        return Direction(
            route = "$baseRoute" +
                    "?shopId=${DestinationsStringNavType.serializeValue("shopId", shopId)}" +
                    "&locationId=${DestinationsStringNavType.serializeValue("locationId", locationId)}" +
                    "&selectedProduct=${productNavType.serializeValue(selectedProduct)}"
        )
    }

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "products"

    /**
     * The names in braces must match the navArgument names below, or the values in a built route
     * are not bound to the arguments.
     */
    override val route: String =
        "$baseRoute?shopId={shopId}&locationId={locationId}&selectedProduct={selectedProduct}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("shopId") {
                type = DestinationsStringNavType
                // With this default, a caller can leave shopId out; the same holds for locationId,
                // and invoke also defaults both to "".
                defaultValue = ""
            },
            navArgument("locationId") {
                type = DestinationsStringNavType
                defaultValue = ""
            },
            navArgument("selectedProduct") {
                type = productNavType
                // selectedProduct is the only nullable argument, which is why both argsFrom
                // overloads pass it through without a throw.
                nullable = true
                defaultValue = null
            }
        )

    @Composable
    override fun DestinationScope<ProductsScreenArgs>.Content() {
        // Each require() call looks up a value by its expected type, here a drawer state and then
        // a snackbar host state.
        val dependenciesContainer = buildDependencies()
        ProductsScreen(
            drawerState = dependenciesContainer.require(),
            snackbarHostState = dependenciesContainer.require(),
            navigator = destinationsNavigator,
        )
    }

    /**
     * A RuntimeException is thrown only when shopId or locationId is absent from the bundle, and a
     * null bundle counts as absent.
     */
    override fun argsFrom(bundle: Bundle?): ProductsScreenArgs {
        return ProductsScreenArgs(
            shopId = DestinationsStringNavType.safeGet(bundle, "shopId")
                ?: throw RuntimeException("'shopId' argument is not mandatory and not nullable but was not present!"),
            locationId = DestinationsStringNavType.safeGet(bundle, "locationId")
                ?: throw RuntimeException("'locationId' argument is not mandatory and not nullable but was not present!"),
            selectedProduct = productNavType.safeGet(bundle, "selectedProduct"),
        )
    }

    /**
     * Reads the same three keys in the same way as the Bundle overload, but from a
     * SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ProductsScreenArgs {
        return ProductsScreenArgs(
            shopId = DestinationsStringNavType.get(savedStateHandle, "shopId")
                ?: throw RuntimeException("'shopId' argument is not mandatory and not nullable but was not present!"),
            locationId = DestinationsStringNavType.get(savedStateHandle, "locationId")
                ?: throw RuntimeException("'locationId' argument is not mandatory and not nullable but was not present!"),
            selectedProduct = productNavType.get(savedStateHandle, "selectedProduct"),
        )
    }
}
