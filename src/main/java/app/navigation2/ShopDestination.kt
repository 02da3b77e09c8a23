/*
 * Sets up the shop screen as a navigation destination with a single locationId path argument.
 * restoreState rebuilds ShopScreenArgs from that argument, and render shows it through Shop.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.TransitionKind
import app.destination.NoOpDestinationDependenciesContainer
import app.events.BusSearchEvents
import app.shop.ShopScreenArgs
import app.store.Shop

object ShopDestination : NavigatorDestination<ShopScreenArgs> {
    override val route: String = "shop/{locationId}"
    override val title: String = "shop"
    override val backStack: List<NamedNavArgument> =
        listOf(
            navArgument("locationId") { type = NavType.StringType },
        )
    override val history: List<NavigationDestination> = listOf()
    override val rootScreen: TransitionKind = TransitionKind.SLIDE

    override fun restoreState(bundle: Bundle?): ShopScreenArgs {
        // A null bundle or an absent locationId throws naming 'locationId'; there is no default.
        return ShopScreenArgs(
            locationId = bundle?.let { NavType.StringType[it,"locationId"] } ?: throw RuntimeException("'locationId' argument is mandatory, but was not present!"),
        )
    }


    @Composable
    override fun NoOpDestinationDependenciesContainer.render() {
        val bd = rememberHolder()
        // Only BusSearchEvents is resolved from bd here. Unlike the payment destinations, no
        // SharedScreenState or back-stack handlers are passed.
        Shop(
            busSearchEvents = bd.resolve(BusSearchEvents::class),
            navigator = createAdapter()
        )
    }
}
