/*
 * Defines the money amount entry destination, keyed by a recipient phone string in the path.
 * restoreBackStackAndResult wraps the stored phone in EnterMoneyAmountScreenArgs. NavRoute passes
 * the event dependency, the navigator and a Boolean result handler for AboutRoute to the screen.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.DefaultTransition
import app.events.BusSearchEvents
import app.holder.DelegatingHolder
import app.money.EnterMoneyAmountScreen
import app.results.rememberDestinationHandler
import app.phone2.EnterMoneyAmountScreenArgs

object EnterMoneyAmountRoute : NavDestination<EnterMoneyAmountScreenArgs> {
    /**
     * Expands to "enter-money-amount/{recipientPhone}", so the phone value fills exactly one path
     * segment.
     */
    override val route get() = "$title/{$recipientPhone}"
    override val title get() = "enter-money-amount"
    override val history: List<NavDestination<*>> = emptyList()
    override val rootScreen get() = DefaultTransition

    private const val recipientPhone = "recipientPhone"

    override val backStack get() = listOf(navArgument(recipientPhone) { type = NavType.StringType })

    override fun restoreBackStackAndResult(bundle: Bundle?): EnterMoneyAmountScreenArgs {
        // Example: navigating to "enter-money-amount/0123" stores "0123" under recipientPhone,
        // which is restored as the screen argument; a null bundle throws below.
        val value = if (bundle != null) NavType.StringType.get(bundle, recipientPhone) else null
        if (value == null) {
            throw RuntimeException("'recipientPhone' argument is mandatory, but was not present!")
        }
        return EnterMoneyAmountScreenArgs(value)
    }

    @Composable
    override fun DelegatingHolder<EnterMoneyAmountScreenArgs>.NavRoute() {
        EnterMoneyAmountScreen(
            null,
            rememberDependencies().get(BusSearchEvents::class),
            navigator,
            rememberDestinationHandler<AboutRoute, Boolean>()
        )
    }
}
