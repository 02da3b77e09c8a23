/*
 * Registers the checkout summary screen as a navigation destination carrying one
 * CheckoutSummaryArgs value in its route, encoded by checkoutSummaryArgsNavType. Either invoke
 * overload serializes that value after baseRoute to build a Direction. argsFrom decodes it again
 * from a Bundle or a SavedStateHandle under the same key and wraps it in
 * CheckoutSummaryScreenArgs. Content gathers the drawer and snackbar state from the dependency
 * container and connects the screen to Boolean results from the ID destination and the spend
 * confirmation modal.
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
import com.symelix.qwilihub.navtype.checkoutSummaryArgsNavType
import com.symelix.qwilihub.ui.sell.bus.CheckoutSummaryArgs
import com.symelix.qwilihub.ui.sell.bus.CheckoutSummaryScreen
import com.symelix.qwilihub.ui.sell.bus.CheckoutSummaryScreenArgs
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object CheckoutSummaryScreenDestination : TypedDestination<CheckoutSummaryScreenArgs> {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "checkout-summary"
    /**
     * The {checkoutSummaryArgs} placeholder, the navArgument name and the keys used in both
     * argsFrom overloads must all be the same string for the value to round-trip.
     */
    override val route: String = "checkout-summary/{checkoutSummaryArgs}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("checkoutSummaryArgs") {
                type = checkoutSummaryArgsNavType
            }
        )
    operator fun invoke(
        checkoutSummaryArgs: CheckoutSummaryArgs
    ): Direction {
        val routeCopy = baseRoute
        // For a value serialized to S the resulting path is checkout-summary/S, matching the route
        // template above.
        val checkoutSummaryArgsArg = checkoutSummaryArgsNavType.serializeValue(checkoutSummaryArgs)
        return Direction(routeCopy + "/" +
        checkoutSummaryArgsArg)
    }

    override operator fun invoke(
        navArgs: CheckoutSummaryScreenArgs
    ): Direction {
        // Only the inner CheckoutSummaryArgs is encoded, and the wrapper is rebuilt by argsFrom on
        // arrival.
        val checkoutSummaryArgs = navArgs.checkoutSummaryArgs
        return invoke(
            checkoutSummaryArgs
        )
    }

    @Composable
    override fun DestinationScope<CheckoutSummaryScreenArgs>.Content() {
        val dependenciesContainerImpl = buildDependencies()
        val drawerState = dependenciesContainerImpl.require<DrawerState>()
        val snackbarHostState = dependenciesContainerImpl.require<SnackbarHostState>()
        val destinationsNavigator = this.destinationsNavigator
        // completeRequest receives a Boolean returned by the ID destination, and sendReceipt a
        // Boolean returned by the spend confirmation modal.
        CheckoutSummaryScreen(
            drawerState = drawerState,
            snackbarHostState = snackbarHostState,
            navigator = destinationsNavigator,
            completeRequest = resultRecipient<IdScreenDestination, Boolean>(),
            sendReceipt = resultRecipient<SpendConfirmationModalDestination, Boolean>()
        )
    }

    /**
     * The Bundle may be null and is read through safeGet; when no value comes back the argument is
     * treated as mandatory and a RuntimeException is thrown.
     */
    override fun argsFrom(bundle: Bundle?): CheckoutSummaryScreenArgs {
        val checkoutSummaryArgsArgument =
            checkoutSummaryArgsNavType.safeGet(bundle, "checkoutSummaryArgs")
        val checkoutSummaryArgs: CheckoutSummaryArgs = checkoutSummaryArgsArgument
            ?: throw RuntimeException("'checkoutSummaryArgs' argument is mandatory, but was not present!")
        return CheckoutSummaryScreenArgs(checkoutSummaryArgs)
    }

    /**
     * Applies the same mandatory-argument rule as the Bundle overload, reading the value from the
     * saved-state handle under the same key.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): CheckoutSummaryScreenArgs {
        val checkoutSummaryArgsArgument =
            checkoutSummaryArgsNavType.get(savedStateHandle, "checkoutSummaryArgs")
        val checkoutSummaryArgs: CheckoutSummaryArgs = checkoutSummaryArgsArgument
            ?: throw RuntimeException("'checkoutSummaryArgs' argument is mandatory, but was not present!")
        return CheckoutSummaryScreenArgs(checkoutSummaryArgs)
    }
}
