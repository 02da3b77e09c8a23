/*
 * Registers the checkout screen as a navigation destination whose single route argument carries a
 * CheckoutArgs value encoded by checkoutArgsNavType. Callers build a Direction through either
 * invoke overload, which serializes the value into the path after baseRoute. On arrival, argsFrom
 * reads the same key back from a Bundle or SavedStateHandle and wraps it in BasketScreenArgs.
 * Content takes the drawer and snackbar state from the dependency container and wires the screen
 * to receive results from the collection point and ID destinations.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.navtype.checkoutArgsNavType
import com.symelix.qwilihub.ui.sell.mall.BasketScreenArgs
import com.symelix.qwilihub.ui.sell.mall.CheckoutArgs
import com.symelix.qwilihub.ui.sell.mall.CheckoutScreen
import com.symelix.qwilihub.ui.sell.mall.DeliveryDetails
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object CheckoutScreenDestination : TypedDestination<BasketScreenArgs> {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "checkout"
    /**
     * The placeholder name must match the navArgument key below and the keys read in argsFrom, or
     * the value will not be found on arrival.
     */
    override val route: String = "checkout/{checkoutArgs}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("checkoutArgs") {
                type = checkoutArgsNavType
            }
        )
    operator fun invoke(
        checkoutArgs: CheckoutArgs
    ): Direction {
        val routeCopy = baseRoute
        // The encoded argument is joined to the base route with a slash, so a value serialized to
        // S yields the path checkout/S, which fills the {checkoutArgs} slot of route.
        val checkoutArgsArg = checkoutArgsNavType.serializeValue(checkoutArgs)
        return Direction(routeCopy + "/" +
        checkoutArgsArg)
    }

    override operator fun invoke(
        navArgs: BasketScreenArgs
    ): Direction {
        // Only the CheckoutArgs inside the wrapper travel in the route, and argsFrom rebuilds the
        // wrapper from it.
        val checkoutArgs = navArgs.checkoutArgs
        return invoke(
            checkoutArgs
        )
    }

    @Composable
    override fun DestinationScope<BasketScreenArgs>.Content() {
        val dependenciesContainerImpl = buildDependencies()
        val destinationsNavigator = this.destinationsNavigator
        val drawerState = dependenciesContainerImpl.require<DrawerState>()
        val snackbarHostState = dependenciesContainerImpl.require<SnackbarHostState>()
        // deliveryDetails receives the DeliveryDetails sent back by the collection point
        // destination, and completeSpend receives a Boolean sent back by the ID destination.
        CheckoutScreen(
            deliveryDetails = resultRecipient<CollectionPointScreenDestination, DeliveryDetails>(),
            navigator = destinationsNavigator,
            drawerState = drawerState,
            snackbarHostState = snackbarHostState,
            completeSpend = resultRecipient<IdScreenDestination, Boolean>()
        )
    }

    override fun argsFrom(bundle: Bundle?): BasketScreenArgs {
        val checkoutArgsArgument = checkoutArgsNavType.safeGet(bundle, "checkoutArgs")
        // A missing argument is not defaulted, so arriving here without it fails with a
        // RuntimeException.
        val checkoutArgs: CheckoutArgs = checkoutArgsArgument ?:  throw RuntimeException("'checkoutArgs' argument is mandatory, but was not present!")
        return BasketScreenArgs(checkoutArgs)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): BasketScreenArgs {
        val checkoutArgsArgument = checkoutArgsNavType.get(savedStateHandle, "checkoutArgs")
        val checkoutArgs: CheckoutArgs = checkoutArgsArgument ?:  throw RuntimeException("'checkoutArgs' argument is mandatory, but was not present!")
        return BasketScreenArgs(checkoutArgs)
    }
}
