/*
 * Defines the navigation destination for a screen that shows collection point information. The
 * screen is driven by one required string argument, descriptionHtml, carried as a path segment.
 * invoke serializes the HTML into the route, and argsFrom recovers it from a Bundle or a
 * SavedStateHandle, throwing when it is absent. Content passes the parsed navArgs straight to the
 * screen, along with a DrawerState from the dependency container and the navigator.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.sell.mall.CollectionPointsInfoScreen
import com.symelix.qwilihub.ui.sell.mall.CollectionPointsInfoScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object CollectionPointsInfoScreenDestination :
    TypedDestination<CollectionPointsInfoScreenArgs> {
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "collection-points-info"
    /**
     * The whole description travels inside the route as one segment, so it must pass through
     * serializeValue in invoke to be matched by the {descriptionHtml} placeholder.
     */
    override val route: String = "collection-points-info/{descriptionHtml}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("descriptionHtml") {
                // No defaultValue is set, so this argument is mandatory.
                type = DestinationsStringNavType
            }
        )

    @Composable
    override fun DestinationScope<CollectionPointsInfoScreenArgs>.Content() {
        val dependencyContainer = buildDependencies()
        CollectionPointsInfoScreen(
            navArgs = navArgs,
            drawerState = dependencyContainer.require<DrawerState>(),
            navigator = destinationsNavigator
        )
    }

    override fun invoke(navArgs: CollectionPointsInfoScreenArgs): Direction =
        invoke(navArgs.descriptionHtml)

    /**
     * Serialization keeps HTML characters from breaking the route structure before the value is
     * appended after baseRoute and a slash.
     */
    operator fun invoke(descriptionHtml: String): Direction =
        Direction("$baseRoute/${DestinationsStringNavType.serializeValue("descriptionHtml", descriptionHtml)}")

    /**
     * A null Bundle gives no value here, which ends in the mandatory-argument exception.
     */
    override fun argsFrom(bundle: Bundle?): CollectionPointsInfoScreenArgs {
        return CollectionPointsInfoScreenArgs(
            DestinationsStringNavType.safeGet(bundle, "descriptionHtml")
                ?: throw RuntimeException("'descriptionHtml' argument is mandatory, but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): CollectionPointsInfoScreenArgs {
        return CollectionPointsInfoScreenArgs(
            DestinationsStringNavType.get(savedStateHandle, "descriptionHtml")
                ?: throw RuntimeException("'descriptionHtml' argument is mandatory, but was not present!")
        )
    }
}
