/*
 * Declares the product details screen: a route whose shopId, locationId and selectedProduct travel
 * as query parameters, their argument setups, a slide transition and no deep links. restoreState
 * turns a Bundle into ProductsScreenArgs; it requires both ids and allows the product to be null.
 * render resolves AppViewModel and BusSearchEvents from one remembered parent. It passes them, an
 * adapter, and the holder's shop and location info to ProductDetailsScreen.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.core2.CommonUtils
import app.holder.DelegatingHolder
import app.serializers.JsonConfig
import app.viewmodels.AppViewModel
import app.viewmodels.BusSearchEvents
import com.symelix.qwilihub.ui.sell.mall.Product
import com.symelix.qwilihub.ui.sell.mall.ProductDetailsScreen
import com.symelix.qwilihub.ui.sell.mall.ProductsScreenArgs

object ProductDetailsDestination : UiCommand {

    override val route: String = CommonUtils.concat2(
        "product-details",
        "?shopId={shopId}&locationId={locationId}&selectedProduct={selectedProduct}"
    )

    override fun getTitle(): String = "product-details"

    override fun getBackStack(): List<NamedNavArgument> = listOf(
        navArgument("shopId", NavArgumentSetup(28)),
        navArgument("locationId", NavArgumentSetup(29)),
        navArgument("selectedProduct", NavArgumentConfigurator(0))
    )

    override fun getRootScreen(): TransitionSpec = TransitionKind.SLIDE

    override fun getHistory(): List<NavDeepLink> = listOf()

    override fun restoreState(bundle: Bundle?) =
        ProductsScreenArgs(
            bundle?.let { NavType.StringType[it, "shopId"] }
                ?: throw RuntimeException("'shopId' argument is not mandatory and not nullable but was not present!"),
            bundle?.let { NavType.StringType[it, "locationId"] }
                ?: throw RuntimeException("'locationId' argument is not mandatory and not nullable but was not present!"),
            bundle?.let { JsonConfig.productNavType.get(it, "selectedProduct") } as Product?
        )


    @Composable
    override fun render(holder: DelegatingHolder) {
        // Looked up once and reused for both resolve calls below.
        val parent = holder.rememberHolder()

        ProductDetailsScreen(
            parent.resolve(AppViewModel::class) as AppViewModel,
            holder.createAdapter(),
            holder.getShopInfo(),
            holder.getLocationInfo(),
            parent.resolve(BusSearchEvents::class) as BusSearchEvents
        )
    }
}
