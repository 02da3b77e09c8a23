/*
 * Declares the checkout destination, which carries one CheckoutArgs object in a single path
 * segment and decodes it with JsonConfig.checkoutArgsType. restoreState wraps the decoded value in
 * BasketScreenArgs. render hands CheckoutScreen its navigation adapter, the resolved d1_2 and
 * v5_2, and back stack entry handlers for OrderTypeRoute and IdRoute, typed DeliveryDetails? and
 * Boolean? respectively.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.address.DeliveryDetails
import app.navtype.JsonConfig
import com.symelix.qwilihub.ui.sell.mall.BasketScreenArgs
import com.symelix.qwilihub.ui.sell.mall.CheckoutArgs
import com.symelix.qwilihub.ui.sell.mall.CheckoutScreen
import x2.d1_2
import x2.v5_2

object CheckoutRoute : NavDestination2<BasketScreenArgs> {
    override val route = "checkout" + "/{checkoutArgs}"
    override val title = "checkout"
    override val backStack = listOf(fc.h_2.b0("checkoutArgs") { type = JsonConfig.checkoutArgsType })
    override fun restoreState(args: Bundle?): BasketScreenArgs {
        // The cast applies to the whole let result, so a null Bundle gives null and reaches the
        // throw. A decoded value of another type fails the as cast with a ClassCastException
        // instead of this RuntimeException.
        val checkoutArgs =
            args?.let { JsonConfig.checkoutArgsType.a(it, "checkoutArgs") } as CheckoutArgs?
                ?: throw RuntimeException(
                    "'checkoutArgs' argument is mandatory, but was not present!"
                )
        return BasketScreenArgs(
            checkoutArgs,
        )
    }

    @Composable
    override fun render(holder: DependencyHolder<BasketScreenArgs>) {
        val dependencies = holder.buildDependencies()
        CheckoutScreen(
            navController = holder.createAdapter(),
            navEvents = dependencies.resolve(d1_2::class) as d1_2,
            navBackStackEntry = dependencies.resolve(v5_2::class) as v5_2,
            orderTypeEntry = holder.rememberBackStackEntryHandler<OrderTypeRoute, DeliveryDetails?>(),
            idEntry = holder.rememberBackStackEntryHandler<IdRoute, Boolean?>(),
        )
    }

    override val rootScreen: TransitionSpec = TransitionKind.SLIDE
    override val history: List<NavDestination> = listOf()
}
