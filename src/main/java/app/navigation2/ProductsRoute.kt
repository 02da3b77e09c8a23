/*
 * Describes the mall products screen, which takes a shop id, a location id and an optional
 * selected product as query parameters. buildRoute fills the two ids, defaulting each to an empty
 * string, and always sends the fixed token for selectedProduct. restoreState requires both ids and
 * lets the product be null, decoding it through a JSON-backed nav type. render passes only shared
 * UI state and a navigator to the screen and does not read the restored args.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.DefaultTransitionKind
import app.biometric.NavRoute
import app.biometric.TransitionKind
import app.core2.CommonUtils
import app.holder.DelegatingHolder
import app.navtype.NavArgType
import com.symelix.qwilihub.ui.sell.mall.Product
import com.symelix.qwilihub.ui.sell.mall.ProductsScreen
import com.symelix.qwilihub.ui.sell.mall.ProductsScreenArgs
import navtypes.JsonConfig
import routing.RouteBuilder
import shared.SharedUiState

/**
 * Mall products destination
 */
object ProductsRoute : NavDestination {
    override val title: String get() = "products"

    override val backStack: List<NamedNavArgument> = listOf(
        navArgument("shopId", NavArgumentConfigurator(1)),
        navArgument("locationId", NavArgumentConfigurator(2)),
        navArgument("selectedProduct", NavArgumentConfigurator(3))
    )

    override val history: List<Any> = emptyList()

    override val rootScreen: TransitionKind = DefaultTransitionKind

    @Composable
    override fun render(holder: DelegatingHolder) {
        val dependencies = holder.rememberHolder()
        val sharedUiState = dependencies.resolve(SharedUiState::class)
        val navigator = holder.createAdapter()

        ProductsScreen(
            sharedUiState = sharedUiState,
            navigator = navigator
        )
    }

    override fun restoreState(bundle: Bundle?): ProductsScreenArgs {
        val shopId: String? = bundle?.let { NavType.StringType[it, "shopId"] }
        if (shopId == null) {
            // A null bundle or a missing shopId throws here, and locationId is never examined in
            // that case.
            throw RuntimeException("'shopId' argument is not mandatory and not nullable but was not present!")
        }
        val locationId: String? = bundle?.let { NavType.StringType[it, "locationId"] }
        if (locationId == null) {
            throw RuntimeException("'locationId' argument is not mandatory and not nullable but was not present!")
        }
        // There is no null check: a missing or null product yields ProductsScreenArgs with
        // selectedProduct set to null.
        val selectedProduct = bundle?.let { JsonConfig.productNavType.get(it, "selectedProduct") as Product? }
        return ProductsScreenArgs(
            shopId = shopId,
            locationId = locationId,
            selectedProduct = selectedProduct
        )
    }

    /**
     * All three arguments sit in the query string, so the path is just products and each value is
     * matched by name rather than by position.
     */
    override val route: String = CommonUtils.concat2(
        "products",
        "?shopId={shopId}&locationId={locationId}&selectedProduct={selectedProduct}"
    )

    /**
     * Build route for Products with optional parameters
     */
    @JvmStatic
    fun buildRoute(
        shopId: String = "",
        locationId: String = ""
    ): NavRoute {
        // With no arguments, both ids are encoded from the empty-string defaults. A caller passing
        // only locationId must name it, because shopId comes first.
        val shopIdParam = NavArgType.encodeArg("shopId", shopId)
        val locationIdParam = NavArgType.encodeArg("locationId", locationId)
        // selectedProduct is always sent as an encoded null
        return RouteBuilder.build("products?shopId=$shopIdParam&locationId=$locationIdParam&selectedProduct=%02null%03")
    }
}
