/*
 * Describes the navigation destination for the delivery details screen, with one optional string
 * argument: defaultContactNumber. The invoke builders serialize that value into the route's query
 * string. The arguments list declares an empty default for it. The argsFrom readers restore it
 * from a Bundle or SavedStateHandle. Content renders the screen, which sends a DeliveryDetails
 * result back to the caller through its back-navigator.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.sell.delivery.DeliveryDetails
import com.symelix.qwilihub.ui.sell.delivery.DeliveryDetailsScreen
import com.symelix.qwilihub.ui.sell.delivery.DeliveryDetailsScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

object DeliveryDetailsScreenDestination : TypedDestination<DeliveryDetailsScreenArgs> {

    /**
     * The contact number is a query parameter, so a bare delivery-details route also matches and
     * relies on the default.
     */
    override val route: String =
        "delivery-details?defaultContactNumber={defaultContactNumber}"

    @get:RestrictTo(androidx.annotation.RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String =
        "delivery-details"

    private fun NavArgumentBuilder.configureDefaultContactNumberArgument() {
        type = DestinationsStringNavType
        // With the empty default, the argsFrom readers always find a non-null value, even when the
        // caller did not pass a number.
        defaultValue = ""
    }

    /**
     * With no argument, this yields delivery-details?defaultContactNumber= followed by the
     * serialized empty string, which keeps the same shape as route.
     */
    operator fun invoke(defaultContactNumber: String = ""): Direction {
        val baseRouteStep: String = baseRoute
        val defaultContactNumberArgValue: String =
                defaultContactNumber.let { navArgValue ->
            DestinationsStringNavType.serializeValue("defaultContactNumber", navArgValue)
        }
        val routeResult: String = "$baseRouteStep?defaultContactNumber=$defaultContactNumberArgValue"
        return Direction(routeResult)
    }

    /**
     * Forwards the typed args to the string form, so both entry points produce the same route.
     */
    override operator fun invoke(navArgs: DeliveryDetailsScreenArgs): Direction =
            invoke(navArgs.defaultContactNumber)

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("defaultContactNumber") {
                configureDefaultContactNumberArgument()
            }
        )

    /**
     * Throws only when the value is absent even after the declared default, because the args field
     * is non-null.
     */
    override fun argsFrom(bundle: Bundle?): DeliveryDetailsScreenArgs {
        val defaultContactNumberArgValue: String =
                DestinationsStringNavType.safeGet(bundle, "defaultContactNumber")
                ?: throw RuntimeException("'defaultContactNumber' argument is not mandatory and not nullable but was not present!")
        return DeliveryDetailsScreenArgs(
            defaultContactNumber = defaultContactNumberArgValue
        )
    }

    /**
     * Mirrors the Bundle reader for a SavedStateHandle, so both sources apply the same absence
     * rule and error text.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): DeliveryDetailsScreenArgs {
        val defaultContactNumberArgValue: String =
                DestinationsStringNavType.get(savedStateHandle, "defaultContactNumber")
                ?: throw RuntimeException("'defaultContactNumber' argument is not mandatory and not nullable but was not present!")
        return DeliveryDetailsScreenArgs(
            defaultContactNumber = defaultContactNumberArgValue
        )
    }

    @Composable
    override fun DestinationScope<DeliveryDetailsScreenArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        // The drawer and snackbar state must be in the dependency container. The back-navigator is
        // typed to DeliveryDetails, so whichever screen opened this one receives the entered
        // details as its result.
        DeliveryDetailsScreen(drawerState = dependenciesContainer.require<DrawerState>(),
                snackbarHostState = dependenciesContainer.require<SnackbarHostState>(),
                navigator = destinationsNavigator,
                resultBackNavigator = resultBackNavigator<DeliveryDetails>(),
        )
    }
}
