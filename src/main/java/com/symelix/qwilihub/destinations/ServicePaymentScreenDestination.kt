/*
 * Describes the service payment destination: invoke turns a provider id and a ServiceJson into a
 * Direction whose path fills the two placeholders of route. The argsFrom overloads read the same
 * two values back from a Bundle or a SavedStateHandle. Content renders ServicePaymentScreen with
 * dependencies pulled from the destination scope. The names "providerId" and "service" must match
 * across route, arguments, argsFrom and invoke, or the lookups come back null and argsFrom throws.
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
import com.symelix.qwilihub.data.remote.json.ServiceJson
import com.symelix.qwilihub.navtype.serviceJsonNavType
import com.symelix.qwilihub.ui.sell.providers.payment.ServicePaymentScreen
import com.symelix.qwilihub.ui.sell.providers.payment.ServicePaymentScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object ServicePaymentScreenDestination : TypedDestination<ServicePaymentScreenArgs> {
    /**
     * The order of the placeholders here fixes the order of the segments in invoke: the provider
     * id first, then the serialized service.
     */
    override val route: String =
        "service-payment/{providerId}/{service}"

    /**
     * Declares the nav type used to decode each placeholder; serviceJsonNavType carries a whole
     * ServiceJson object inside one path segment.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("providerId") { type = DestinationsStringNavType },
            navArgument("service") { type = serviceJsonNavType },
        )

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String =
        "service-payment"

    /**
     * Both arguments are mandatory, so a null from either lookup throws a RuntimeException and no
     * partial args object is ever built.
     */
    override fun argsFrom(bundle: Bundle?): ServicePaymentScreenArgs {
        val providerId = DestinationsStringNavType.safeGet(bundle, "providerId")
            ?: throw RuntimeException("'providerId' argument is mandatory, but was not present!")
        val service = serviceJsonNavType.safeGet(bundle, "service")
            ?: throw RuntimeException("'service' argument is mandatory, but was not present!")
        return ServicePaymentScreenArgs(
            providerId = providerId,
            service = service,
        )
    }

    /**
     * Mirrors the Bundle overload for a SavedStateHandle source, with the same keys and the same
     * throw on a missing value.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ServicePaymentScreenArgs {
        val providerId = DestinationsStringNavType.get(savedStateHandle, "providerId")
            ?: throw RuntimeException("'providerId' argument is mandatory, but was not present!")
        val service = serviceJsonNavType.get(savedStateHandle, "service")
            ?: throw RuntimeException("'service' argument is mandatory, but was not present!")
        return ServicePaymentScreenArgs(
            providerId = providerId,
            service = service,
        )
    }

    /**
     * Builds the path by hand from baseRoute. With providerId "p1" the result is
     * "service-payment/", the serialized "p1", a slash and the serialized service, so the number
     * of slashes must stay in step with route.
     */
    operator fun invoke(
        providerId: String,
        service: ServiceJson,
    ): Direction {
        return Direction(
            baseRoute
                    + "/" + DestinationsStringNavType.serializeValue("providerId", providerId)
                    + "/" + serviceJsonNavType.serializeValue(service)
        )
    }

    /**
     * Unpacks an args object into the two-parameter overload, so both entry points produce
     * identical routes.
     */
    override fun invoke(
        navArgs: ServicePaymentScreenArgs,
    ): Direction {
        return invoke(
            providerId = navArgs.providerId,
            service = navArgs.service,
        )
    }

    /**
     * Requires a DrawerState and a SnackbarHostState from the built dependencies and wires result
     * recipients, so the screen receives Boolean results back from IdScreenDestination and
     * SpendConfirmationModalDestination.
     */
    @Composable
    override fun DestinationScope<ServicePaymentScreenArgs>.Content() {
        val deps = buildDependencies()
        val drawerState : DrawerState = deps.require()
        val snackbarHostState : SnackbarHostState = deps.require()
        val destinationsNavigator : DestinationsNavigator = this.destinationsNavigator
        ServicePaymentScreen(
            drawerState = drawerState,
            snackbarHostState = snackbarHostState,
            navigator = destinationsNavigator,
            idScreenRecipient = resultRecipient<IdScreenDestination, Boolean>(),
            spendConfirmationRecipient = resultRecipient<SpendConfirmationModalDestination, Boolean>(),
        )
    }

}
