/*
 * Defines the navigation destination for the collection point screen, which takes two optional
 * string arguments, defaultContactNumber and locationId, as query parameters. invoke always writes
 * both parameters into the route, and argsFrom reads them back from a Bundle or a
 * SavedStateHandle. Content draws the screen with a DrawerState and a SnackbarHostState taken from
 * the dependency container. It also registers a recipient for the OperatorJson that
 * CollectionPointOperatorScreenDestination sends back, so an operator picked on that screen
 * returns here. A DeliveryDetails result navigator lets this screen pass its own outcome to
 * whichever screen opened it.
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
import com.symelix.qwilihub.data.remote.json.OperatorJson
import com.symelix.qwilihub.ui.sell.mall.CollectionPointScreen
import com.symelix.qwilihub.ui.sell.mall.CollectionPointScreenArgs
import com.symelix.qwilihub.ui.sell.mall.DeliveryDetails
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object CollectionPointScreenDestination : TypedDestination<CollectionPointScreenArgs> {
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "collection-points"
    /**
     * Query parameters, unlike path segments, can be left out of a route, which is what lets both
     * arguments be optional.
     */
    override val route: String =
        "collection-points?defaultContactNumber={defaultContactNumber}&locationId={locationId}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("defaultContactNumber") {
                type = DestinationsStringNavType
                // With an empty-string default, the navigation component can fill in the key when
                // the parameter is missing. This is why argsFrom treats a missing key as an error
                // and not as an absent value.
                defaultValue = ""
            }, navArgument("locationId") {
                type = DestinationsStringNavType
                defaultValue = ""
            }
        )

    @Composable
    override fun DestinationScope<CollectionPointScreenArgs>.Content() {
        // The container is built once and reused for both require calls, so both dependencies come
        // from the same lookup.
        val dependencyContainer = buildDependencies()
        CollectionPointScreen(
            drawerState = dependencyContainer.require<DrawerState>(),
            snackbarHostState = dependencyContainer.require<SnackbarHostState>(),
            navigator = destinationsNavigator,
            operatorResultRecipient = resultRecipient<CollectionPointOperatorScreenDestination, OperatorJson>(),
            resultBackNavigator = resultBackNavigator<DeliveryDetails>()
        )
    }

    override fun invoke(navArgs: CollectionPointScreenArgs): Direction =
        invoke(navArgs.defaultContactNumber, navArgs.locationId)

    /**
     * Both parameters are always written, even when left at their defaults; for example,
     * invoke("555", "L7") builds "collection-points?defaultContactNumber=555&locationId=L7".
     */
    operator fun invoke(defaultContactNumber: String = "", locationId: String = ""): Direction =
        Direction(
            baseRoute + "?defaultContactNumber=" +
                DestinationsStringNavType.serializeValue("defaultContactNumber", defaultContactNumber) +
                "&locationId=" +
                DestinationsStringNavType.serializeValue("locationId", locationId)
        )

    /**
     * Each key is read separately, so whichever of the two is missing first raises its own
     * exception.
     */
    override fun argsFrom(bundle: Bundle?): CollectionPointScreenArgs {
        return CollectionPointScreenArgs(
            DestinationsStringNavType.safeGet(bundle, "defaultContactNumber")
                ?: throw RuntimeException("'defaultContactNumber' argument is not mandatory and not nullable but was not present!"),
            DestinationsStringNavType.safeGet(bundle, "locationId")
                ?: throw RuntimeException("'locationId' argument is not mandatory and not nullable but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): CollectionPointScreenArgs {
        return CollectionPointScreenArgs(
            DestinationsStringNavType.get(savedStateHandle, "defaultContactNumber")
                ?: throw RuntimeException("'defaultContactNumber' argument is not mandatory and not nullable but was not present!"),
            DestinationsStringNavType.get(savedStateHandle, "locationId")
                ?: throw RuntimeException("'locationId' argument is not mandatory and not nullable but was not present!")
        )
    }
}
