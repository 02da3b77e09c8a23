/*
 * Maps the payment success screen onto a navigation route whose five string arguments are all
 * required path segments. Callers build a Direction either from the args object or from the five
 * strings. Each value is serialized and appended after the base route in the same order as the
 * placeholders in route. The navigation host recovers the values through one of the two argsFrom
 * overloads, and Content renders the screen with objects resolved from the dependency container.
 * The segment order in invoke, the placeholder names in route and the keys in arguments and
 * argsFrom must all match, or values land in the wrong field or fail to resolve.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.sell.bus.PaymentSuccessScreen
import com.symelix.qwilihub.ui.sell.bus.PaymentSuccessScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object PaymentSuccessScreenDestination : TypedDestination<PaymentSuccessScreenArgs> {

    /**
     * Unpacks the args object field by field into the string overload, so both entry points
     * produce the same route for the same values.
     */
    override fun invoke(navArgs: PaymentSuccessScreenArgs): Direction =
        invoke(
            navArgs.purchaseId,
            navArgs.transactionReference,
            navArgs.customerEmail,
            navArgs.notificationChannel,
            navArgs.whatsAppNumber
        )

    /**
     * Builds a concrete route with each value as its own path segment, e.g. purchaseId "p1" and
     * transactionReference "t1" give "payment-success/p1/t1/" followed by the other three
     * segments. No parameter has a default, so every call must supply all five. serializeValue
     * receives the argument name with the value, so the nav type can encode it before it becomes a
     * segment.
     */
    operator fun invoke(
        purchaseId: String,
        transactionReference: String,
        customerEmail: String,
        notificationChannel: String,
        whatsAppNumber: String,
    ): Direction {
        return Direction(
            baseRoute +
                "/${DestinationsStringNavType.serializeValue("purchaseId", purchaseId)}" +
                "/${DestinationsStringNavType.serializeValue("transactionReference", transactionReference)}" +
                "/${DestinationsStringNavType.serializeValue("customerEmail", customerEmail)}" +
                "/${DestinationsStringNavType.serializeValue("notificationChannel", notificationChannel)}" +
                "/${DestinationsStringNavType.serializeValue("whatsAppNumber", whatsAppNumber)}"
        )
    }

    /**
     * Prefix shared by the route pattern and by invoke's concrete routes, so changing it changes
     * both.
     */
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "payment-success"

    /**
     * Pattern registered with the navigation graph; each {name} placeholder must equal a key used
     * in arguments and argsFrom.
     */
    override val route =
        "$baseRoute/{purchaseId}/{transactionReference}/{customerEmail}/{notificationChannel}/{whatsAppNumber}"

    /**
     * Declares all five as string nav types with no default, so a route lacking any segment does
     * not match this destination. Being a getter, the list is rebuilt on every access.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("purchaseId") { type = DestinationsStringNavType },
            navArgument("transactionReference") { type = DestinationsStringNavType },
            navArgument("customerEmail") { type = DestinationsStringNavType },
            navArgument("notificationChannel") { type = DestinationsStringNavType },
            navArgument("whatsAppNumber") { type = DestinationsStringNavType },
        )

    /**
     * navArgs is not handed to the screen; it receives a drawer state and a snackbar host state,
     * each resolved by its expected type from the container, plus the destinations navigator.
     */
    @Composable
    override fun DestinationScope<PaymentSuccessScreenArgs>.Content() {
        val dependencyContainer = buildDependencies()
        // The first parameter of the screen is left at its default
        PaymentSuccessScreen(
            drawerState = dependencyContainer.require(),
            snackbarHostState = dependencyContainer.require(),
            navigator = destinationsNavigator
        )
    }

    /**
     * Rebuilds the args from a possibly null Bundle. safeGet yields null for a null bundle or a
     * missing key, and each null becomes a RuntimeException naming that key. A partial bundle
     * therefore fails on the first missing argument in declaration order.
     */
    override fun argsFrom(bundle: Bundle?): PaymentSuccessScreenArgs {
        return PaymentSuccessScreenArgs(
            purchaseId = DestinationsStringNavType.safeGet(bundle, "purchaseId")
                ?: throw RuntimeException("'purchaseId' argument is mandatory, but was not present!"),
            transactionReference = DestinationsStringNavType.safeGet(bundle, "transactionReference")
                ?: throw RuntimeException("'transactionReference' argument is mandatory, but was not present!"),
            customerEmail = DestinationsStringNavType.safeGet(bundle, "customerEmail")
                ?: throw RuntimeException("'customerEmail' argument is mandatory, but was not present!"),
            notificationChannel = DestinationsStringNavType.safeGet(bundle, "notificationChannel")
                ?: throw RuntimeException("'notificationChannel' argument is mandatory, but was not present!"),
            whatsAppNumber = DestinationsStringNavType.safeGet(bundle, "whatsAppNumber")
                ?: throw RuntimeException("'whatsAppNumber' argument is mandatory, but was not present!"),
        )
    }

    /**
     * Same mapping read from a SavedStateHandle. The key strings are identical to the Bundle
     * overload, so both sources yield equal args.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): PaymentSuccessScreenArgs {
        return PaymentSuccessScreenArgs(
            purchaseId = DestinationsStringNavType.get(savedStateHandle, "purchaseId")
                ?: throw RuntimeException("'purchaseId' argument is mandatory, but was not present!"),
            transactionReference = DestinationsStringNavType.get(savedStateHandle, "transactionReference")
                ?: throw RuntimeException("'transactionReference' argument is mandatory, but was not present!"),
            customerEmail = DestinationsStringNavType.get(savedStateHandle, "customerEmail")
                ?: throw RuntimeException("'customerEmail' argument is mandatory, but was not present!"),
            notificationChannel = DestinationsStringNavType.get(savedStateHandle, "notificationChannel")
                ?: throw RuntimeException("'notificationChannel' argument is mandatory, but was not present!"),
            whatsAppNumber = DestinationsStringNavType.get(savedStateHandle, "whatsAppNumber")
                ?: throw RuntimeException("'whatsAppNumber' argument is mandatory, but was not present!"),
        )
    }
}
