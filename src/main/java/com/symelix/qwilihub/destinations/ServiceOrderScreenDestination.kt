/*
 * Carries a provider id string and a ServiceJson object through the service-order route. invoke
 * writes both into the path in the same order as the {providerId}/{service} placeholders, encoding
 * the string with DestinationsStringNavType and the service with serviceJsonNavType. The arguments
 * list registers those same nav types so the values can be decoded again. argsFrom rebuilds
 * ServiceOrderScreenArgs from a Bundle or a SavedStateHandle and throws when either value is
 * missing. Content renders ServiceOrderScreen with the drawer state from the dependency container
 * and the navigator.
 */
package com.symelix.qwilihub.destinations

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.data.remote.json.ServiceJson
import com.symelix.qwilihub.navtype.serviceJsonNavType
import com.symelix.qwilihub.ui.sell.providers.order.ServiceOrderScreen
import com.symelix.qwilihub.ui.sell.providers.order.ServiceOrderScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ServiceOrderScreenDestination : TypedDestination<ServiceOrderScreenArgs> {

    /**
     * Unpacks the args object so that both entry points build the route through the same code.
     */
    override fun invoke(navArgs: ServiceOrderScreenArgs): Direction =
        invoke(navArgs.providerId, navArgs.service)

    /**
     * The segment order must match route. For example, provider id p and service s give
     * "service-order/" + encoded p + "/" + encoded s. The string nav type also receives the
     * argument name alongside the value.
     */
    operator fun invoke(providerId: String, service: ServiceJson): Direction {
        return Direction(
            baseRoute + "/" +
                DestinationsStringNavType.serializeValue("providerId", providerId) + "/" +
                serviceJsonNavType.serializeValue(service)
        )
    }

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "service-order"

    /**
     * Each placeholder name must match a navArgument name and the keys read in argsFrom;
     * reordering segments here without changing invoke would swap the decoded values.
     */
    override val route = "$baseRoute/{providerId}/{service}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("providerId") {
                type = DestinationsStringNavType
            },
            navArgument("service") {
                type = serviceJsonNavType
            }
        )

    @Composable
    override fun DestinationScope<ServiceOrderScreenArgs>.Content() {
        val dependencyContainer = buildDependencies()
        ServiceOrderScreen(
            drawerState = dependencyContainer.require<DrawerState>(),
            navigator = destinationsNavigator
        )
    }

    /**
     * Each value is checked on its own, so the exception names the argument that was missing.
     * providerId is checked first.
     */
    override fun argsFrom(bundle: Bundle?): ServiceOrderScreenArgs {
        val providerId = DestinationsStringNavType.safeGet(bundle, "providerId")
            ?: throw RuntimeException("'providerId' argument is mandatory, but was not present!")
        val service = serviceJsonNavType.safeGet(bundle, "service")
            ?: throw RuntimeException("'service' argument is mandatory, but was not present!")
        return ServiceOrderScreenArgs(providerId, service)
    }

    /**
     * Applies the same per-argument checks and the same order as the Bundle overload, reading from
     * a SavedStateHandle instead.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ServiceOrderScreenArgs {
        val providerId = DestinationsStringNavType.get(savedStateHandle, "providerId")
            ?: throw RuntimeException("'providerId' argument is mandatory, but was not present!")
        val service = serviceJsonNavType.get(savedStateHandle, "service")
            ?: throw RuntimeException("'service' argument is mandatory, but was not present!")
        return ServiceOrderScreenArgs(providerId, service)
    }
}
