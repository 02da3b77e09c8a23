/*
 * Maps a single ServiceType argument to and from the service-details route. Building a Direction
 * serializes the type with serviceTypeNavType into one path segment. The arguments list declares
 * that same nav type so the navigation library can parse the segment back. argsFrom then reads the
 * value from either a Bundle or a SavedStateHandle. Content shows ServiceDetailsScreen with the
 * drawer state from the dependency container and the navigator.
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
import com.symelix.qwilihub.navtype.serviceTypeNavType
import com.symelix.qwilihub.ui.sell.services.ServiceType
import com.symelix.qwilihub.ui.sell.services.details.ServiceDetailsScreen
import com.symelix.qwilihub.ui.sell.services.details.ServiceDetailsScreenArgs
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ServiceDetailsScreenDestination : TypedDestination<ServiceDetailsScreenArgs> {

    override fun invoke(navArgs: ServiceDetailsScreenArgs): Direction = invoke(navArgs.serviceType)

    operator fun invoke(serviceType: ServiceType): Direction {
        // The serialized value fills the {serviceType} placeholder of route, giving
        // "service-details/" followed by that value.
        return Direction(baseRoute + "/" + serviceTypeNavType.serializeValue(serviceType))
    }

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "service-details"

    /**
     * The placeholder name must match the navArgument name and the key that both argsFrom
     * overloads read.
     */
    override val route = "$baseRoute/{serviceType}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("serviceType") {
                type = serviceTypeNavType
            }
        )

    @Composable
    override fun DestinationScope<ServiceDetailsScreenArgs>.Content() {
        val dependencyContainer = buildDependencies()
        ServiceDetailsScreen(
            drawerState = dependencyContainer.require<DrawerState>(),
            navigator = destinationsNavigator
        )
    }

    /**
     * Throws instead of falling back to a default when the bundle lacks the value or is null, so a
     * built args object always has a service type.
     */
    override fun argsFrom(bundle: Bundle?): ServiceDetailsScreenArgs {
        return ServiceDetailsScreenArgs(
            serviceTypeNavType.safeGet(bundle, "serviceType")
                ?: throw RuntimeException("'serviceType' argument is mandatory, but was not present!")
        )
    }

    /**
     * Applies the same mandatory check as the Bundle overload, reading from a SavedStateHandle
     * instead.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ServiceDetailsScreenArgs {
        return ServiceDetailsScreenArgs(
            serviceTypeNavType.get(savedStateHandle, "serviceType")
                ?: throw RuntimeException("'serviceType' argument is mandatory, but was not present!")
        )
    }
}
