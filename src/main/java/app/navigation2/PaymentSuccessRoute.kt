/*
 * Declares the payment success destination, which carries five strings as consecutive path
 * segments. restoreBackStackAndResult pulls each one out of the bundle in route order, stops at
 * the first absent one, and builds PaymentSuccessScreenArgs positionally. NavRoute then shows the
 * success screen with two injected dependencies and the navigator.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.DefaultTransition
import app.booking.PaymentSuccessScreen
import app.booking.PaymentSuccessScreenArgs
import app.events.BusSearchEvents
import app.events.SharedState
import app.holder.DelegatingHolder

object PaymentSuccessRoute : NavDestination<PaymentSuccessScreenArgs> {
    /**
     * Every placeholder is its own path segment, so a caller must supply all five in this order.
     * Example: "payment-success/P1/T9/x/email/0" fills purchaseId "P1", transactionReference "T9",
     * customerEmail "x", notificationChannel "email" and whatsAppNumber "0".
     */
    override val route get() = "$title/{$purchaseId}/{$transactionReference}/{$customerEmail}/{$notificationChannel}/{$whatsAppNumber}"
    override val title get() = "payment-success"
    override val history: List<NavDestination<*>> = emptyList()
    override val rootScreen get() = DefaultTransition

    private const val purchaseId = "purchaseId"
    private const val transactionReference = "transactionReference"
    private const val customerEmail = "customerEmail"
    private const val notificationChannel = "notificationChannel"
    private const val whatsAppNumber = "whatsAppNumber"

    /**
     * The navigation library matches these by name, not by position, but they are listed in the
     * same order as the template so the two can be checked side by side.
     */
    override val backStack get() = listOf(
        navArgument(purchaseId) { type = NavType.StringType },
        navArgument(transactionReference) { type = NavType.StringType },
        navArgument(customerEmail) { type = NavType.StringType },
        navArgument(notificationChannel) { type = NavType.StringType },
        navArgument(whatsAppNumber) { type = NavType.StringType },
    )

    override fun restoreBackStackAndResult(bundle: Bundle?): PaymentSuccessScreenArgs {
        // Checks run in sequence, so with a null bundle the first check throws and the message
        // names purchaseId, even though all five are absent.
        val purchaseIdValue = if (bundle != null) NavType.StringType.get(bundle, purchaseId) else null
        if (purchaseIdValue == null) {
            throw RuntimeException("'purchaseId' argument is mandatory, but was not present!")
        }
        val transactionReferenceValue = if (bundle != null) NavType.StringType.get(bundle, transactionReference) else null
        if (transactionReferenceValue == null) {
            throw RuntimeException("'transactionReference' argument is mandatory, but was not present!")
        }
        val customerEmailValue = if (bundle != null) NavType.StringType.get(bundle, customerEmail) else null
        if (customerEmailValue == null) {
            throw RuntimeException("'customerEmail' argument is mandatory, but was not present!")
        }
        val notificationChannelValue = if (bundle != null) NavType.StringType.get(bundle, notificationChannel) else null
        if (notificationChannelValue == null) {
            throw RuntimeException("'notificationChannel' argument is mandatory, but was not present!")
        }
        val whatsAppNumberValue = if (bundle != null) NavType.StringType.get(bundle, whatsAppNumber) else null
        if (whatsAppNumberValue == null) {
            throw RuntimeException("'whatsAppNumber' argument is mandatory, but was not present!")
        }
        // Values are passed positionally, and all five are String, so swapping two would still
        // compile; this order must match the PaymentSuccessScreenArgs constructor.
        return PaymentSuccessScreenArgs(
            purchaseIdValue,
            transactionReferenceValue,
            customerEmailValue,
            notificationChannelValue,
            whatsAppNumberValue
        )
    }

    @Composable
    override fun DelegatingHolder<PaymentSuccessScreenArgs>.NavRoute() {
        val dependencies = rememberDependencies()

        PaymentSuccessScreen(
            null,
            dependencies.get(BusSearchEvents::class),
            dependencies.get(SharedState::class),
            navigator
        )
    }
}
