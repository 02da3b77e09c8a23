/*
 * Maps the product details screen onto a route whose three arguments are optional query
 * parameters, reusing ProductsScreenArgs as its args type. invoke serializes shopId and locationId
 * with the string nav type and selectedProduct with productNavType. The two argsFrom overloads
 * read the same keys back. Query names in invoke, placeholders in route and keys in arguments must
 * stay identical.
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
import com.symelix.qwilihub.ui.sell.mall.ProductDetailsScreen
import com.symelix.qwilihub.ui.sell.mall.ProductsScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ProductDetailsScreenDestination : TypedDestination<ProductsScreenArgs> {

    override fun invoke(navArgs: ProductsScreenArgs): Direction =
        invoke(navArgs.shopId, navArgs.locationId, navArgs.selectedProduct)

    /**
     * Every parameter has a default, so invoke() with no values still yields a full query string.
     * The product is serialized even when null, which matches its nullable, null-default
     * declaration in arguments.
     */
    operator fun invoke(
        shopId: String = "",
        locationId: String = "",
        selectedProduct: Product? = null,
    ): Direction {
        return Direction(
            baseRoute +
                "?shopId=${DestinationsStringNavType.serializeValue("shopId", shopId)}" +
                "&locationId=${DestinationsStringNavType.serializeValue("locationId", locationId)}" +
                "&selectedProduct=${productNavType.serializeValue(selectedProduct)}"
        )
    }

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "product-details"

    /**
     * Uses query parameters rather than path segments, so each argument may be absent from a
     * navigated route and then takes its defaultValue.
     */
    override val route = "$baseRoute?shopId={shopId}&locationId={locationId}&selectedProduct={selectedProduct}"

    /**
     * The empty-string defaults for the two ids and the null default for the product are what make
     * the query parameters optional.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("shopId") {
                type = DestinationsStringNavType
                defaultValue = ""
            },
            navArgument("locationId") {
                type = DestinationsStringNavType
                defaultValue = ""
            },
            navArgument("selectedProduct") {
                type = productNavType
                nullable = true
                defaultValue = null
            },
        )

    /**
     * Passes the navigator, back stack entry and controller positionally, plus one dependency
     * resolved from the container by the screen's fourth parameter type. The args are not passed
     * directly.
     */
    @Composable
    override fun DestinationScope<ProductsScreenArgs>.Content() {
        val dependencyContainer = buildDependencies()
        ProductDetailsScreen(
            destinationsNavigator,
            navBackStackEntry,
            navController,
            dependencyContainer.require()
        )
    }

    /**
     * Absent ids receive their declared defaults, so a null here means the bundle lacks the key
     * entirely, which raises a RuntimeException. selectedProduct is nullable and is passed through
     * without a check.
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
     * Same rules read from a SavedStateHandle; a missing product simply stays null.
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
