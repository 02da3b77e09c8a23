/*
 * Defines the navigation destination for ProviderScreen, which takes one optional string argument,
 * providerId, passed as a query parameter. Callers build a Direction through invoke. The screen
 * side rebuilds ProviderScreenArgs from a Bundle or a SavedStateHandle with argsFrom. Content
 * takes the drawer state from the dependency container and renders the screen. The argument name
 * must be the same in route, arguments, invoke and both argsFrom methods, or the lookups will not
 * find the value.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.sell.providers.ProviderScreen
import com.symelix.qwilihub.ui.sell.providers.ProviderScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ProviderScreenDestination : TypedDestination<ProviderScreenArgs> {
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "provider"

    /**
     * The id goes through the string nav type's serializer before it becomes the providerId query
     * value, so the route matches the template in route.
     */
    operator fun invoke(providerId: String = ""): Direction {
        return Direction(
            baseRoute + "?providerId=" + DestinationsStringNavType.serializeValue("providerId", providerId)
        )
    }

    /**
     * Delegates to the string overload, so both entry points build the same route.
     */
    override fun invoke(navArgs: ProviderScreenArgs): Direction {
        return invoke(navArgs.providerId)
    }

    /**
     * If the key is missing, this throws RuntimeException rather than returning args with a null
     * id.
     */
    override fun argsFrom(bundle: Bundle?): ProviderScreenArgs {
        return ProviderScreenArgs(
            providerId = DestinationsStringNavType.safeGet(bundle, "providerId")
                ?: throw RuntimeException("'providerId' argument is not mandatory and not nullable but was not present!")
        )
    }

    /**
     * Applies the same lookup and failure rule to the saved state of the back stack entry.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ProviderScreenArgs {
        return ProviderScreenArgs(
            providerId = DestinationsStringNavType.get(savedStateHandle, "providerId")
                ?: throw RuntimeException("'providerId' argument is not mandatory and not nullable but was not present!")
        )
    }

    /**
     * The declared default lets the route resolve when a caller leaves out the query parameter.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("providerId") {
                type = DestinationsStringNavType
                defaultValue = ""
            }
        )
    @Composable
    override fun DestinationScope<ProviderScreenArgs>.Content() {
        // The drawer state is found in the container by the type that ProviderScreen's parameter
        // expects.
        val dependencyContainer = buildDependencies()
        ProviderScreen(
            drawerState = dependencyContainer.require(),
            navigator = destinationsNavigator
        )
    }
    override val route: String =
        "$baseRoute?providerId={providerId}"

}
