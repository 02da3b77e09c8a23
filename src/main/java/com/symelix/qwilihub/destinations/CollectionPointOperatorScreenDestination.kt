/*
 * Defines the navigation destination for the collection point operator screen, which is reached
 * through one required string argument, collectionPointId, carried as a path segment. invoke turns
 * an id or an args object into a Direction, and both argsFrom overloads rebuild the args from a
 * Bundle or a SavedStateHandle under the same key. Content draws the screen with a DrawerState
 * taken from the dependency container. A result back navigator typed to OperatorJson lets the
 * screen hand a chosen operator back to the caller, and CollectionPointScreenDestination listens
 * for that result.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.data.remote.json.OperatorJson
import com.symelix.qwilihub.ui.sell.mall.CollectionPointOperatorScreen
import com.symelix.qwilihub.ui.sell.mall.CollectionPointOperatorScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

object CollectionPointOperatorScreenDestination : TypedDestination<CollectionPointOperatorScreenArgs> {
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "collection-point-operators"
    /**
     * The {collectionPointId} placeholder must match both the navArgument name below and the key
     * used in invoke and argsFrom, or the value would not be found when the route is matched.
     */
    override val route: String = "collection-point-operators/{collectionPointId}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("collectionPointId") {
                // No defaultValue is set, so the argument is mandatory, and a route without the
                // path segment cannot match this destination.
                type = DestinationsStringNavType
            }
        )

    @Composable
    override fun DestinationScope<CollectionPointOperatorScreenArgs>.Content() {
        // DrawerState is not created here; it has to be supplied through the dependency container
        // built for this destination.
        CollectionPointOperatorScreen(
            drawerState = buildDependencies().require<DrawerState>(),
            navigator = destinationsNavigator,
            resultBackNavigator = resultBackNavigator<OperatorJson>()
        )
    }

    override fun invoke(navArgs: CollectionPointOperatorScreenArgs): Direction =
        invoke(navArgs.collectionPointId)

    /**
     * The id is serialized before it is appended, so it can sit inside the route; for example,
     * invoke("cp7") yields "collection-point-operators/cp7".
     */
    operator fun invoke(collectionPointId: String): Direction =
        Direction("$baseRoute/${DestinationsStringNavType.serializeValue("collectionPointId", collectionPointId)}")

    /**
     * The Bundle may be null; in that case safeGet finds no value, and the mandatory-argument
     * exception is thrown.
     */
    override fun argsFrom(bundle: Bundle?): CollectionPointOperatorScreenArgs {
        return CollectionPointOperatorScreenArgs(
            DestinationsStringNavType.safeGet(bundle, "collectionPointId")
                ?: throw RuntimeException("'collectionPointId' argument is mandatory, but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): CollectionPointOperatorScreenArgs {
        return CollectionPointOperatorScreenArgs(
            DestinationsStringNavType.get(savedStateHandle, "collectionPointId")
                ?: throw RuntimeException("'collectionPointId' argument is mandatory, but was not present!")
        )
    }
}
