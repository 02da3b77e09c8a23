/*
 * Declares the order-details destination, which has two required path arguments: an order type
 * string and an OrderGroceriesResponse carried through a JSON nav type. restoreState rebuilds
 * OrderDetailsScreenArgs from the entry's Bundle. render casts the holder's current args to that
 * same type before showing OrderDetailsScreen, so the two must agree.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.Presentation
import app.biometric.TransitionKind
import app.holder.DelegatingHolder
import app.json.JsonConfig
import app.navtype.NavArgType
import app.shared.RouteResolver
import com.symelix.qwilihub.data.remote.json.OrderGroceriesResponse
import com.symelix.qwilihub.ui.sell.mall.OrderDetailsScreen
import com.symelix.qwilihub.ui.sell.mall.OrderDetailsScreenArgs

object OrderDetailsDestination : NavDestination {

    override val title: String get() = "order-details"
    override val backStack: List<NamedNavArgument> get() = listOf(
        navArgument("orderType") { type = NavArgType.stringType },
        navArgument("response") { type = JsonConfig.orderGroceriesResponseType },
    )
    override val history: List<Any> get() = listOf()
    override val rootScreen: Presentation get() = TransitionKind.SLIDE

    override fun restoreState(args: Bundle?): OrderDetailsScreenArgs {
        val orderType = args?.let { NavType.StringType.get(it, "orderType") }
            ?: throw RuntimeException("'orderType' argument is mandatory, but was not present!")
        // The value is cast to OrderGroceriesResponse? before the null check; a stored value of
        // another type throws ClassCastException instead of reaching the throw below.
        val response = args?.let { JsonConfig.orderGroceriesResponseType.get(it, "response") } as OrderGroceriesResponse?
            ?: throw RuntimeException("'response' argument is mandatory, but was not present!")
        return OrderDetailsScreenArgs(
            orderType = orderType,
            response = response,
        )
    }

    private const val routePattern: String = "order-details/{orderType}/{response}"

    override val route: String = routePattern

    @Composable
    override fun render(holder: DelegatingHolder<*>) {
        // Only RouteResolver is taken from the dependencies built for this entry; the data holder
        // comes straight from the holder.
        val dependencies = holder.buildDependencies()

        // The first parameter keeps its default value.
        OrderDetailsScreen(
            screenArgs = holder.args.value as OrderDetailsScreenArgs,
            routeResolver = dependencies.require(RouteResolver::class),
            dataHolder = holder.dataHolder,
        )
    }
}
