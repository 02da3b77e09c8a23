/*
 * Defines a destination taking email, amount and symelixId as path arguments and restoring them
 * into InstantEftDepositScreenArgs. render reads the restored args back from delegate.value and
 * passes them to the grid renderer's deposit screen, together with event holders and an adapter.
 */
package app.navigation2

import app.biometric.TransitionKind
import app.events.BusSearchEvents
import app.events.SessionEvents
import app.holder.DelegatingHolder
import app.navtype.NavArgType
import app.payments.instanteft.InstantEftDepositScreenArgs
import app.tagged.GridRenderer
import android.os.Bundle
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.compose.runtime.Composable

object EftDepositDestination : NavDestination {
    private const val ROUTE = "eft-deposit"

    override val title = ROUTE

    /**
     * amount uses the long NavType, so a route segment such as 2500 arrives as a Long; the other
     * two arguments stay strings.
     */
    override val backStack = listOf(
        navArgument("email"){type = NavArgType.stringType},
        navArgument("amount"){type = NavArgType.longType},
        navArgument("symelixId"){type = NavArgType.stringType}
    )

    override val history = emptyList<NavDeepLink>()
    override val rootScreen = TransitionKind.SLIDE
    /**
     * Segment order is email, amount, symelixId, and each name must match a navArgument key.
     */
    override val route = "$ROUTE/{email}/{amount}/{symelixId}"

    /**
     * amount is fetched with a raw Bundle get and a safe cast, so a value stored as an Int or a
     * String becomes null and raises the mandatory-argument exception, just as an absent key does.
     */
    override fun restoreState(savedInstanceState: Bundle?): Any {
        return InstantEftDepositScreenArgs(
            email = savedInstanceState?.let { NavType.StringType.get(it, "email") } ?: throw RuntimeException(
                "'email' argument is mandatory, but was not present!"),
            amount = savedInstanceState?.get("amount") as? Long ?: throw RuntimeException(
                "'amount' argument is mandatory, but was not present!"),
            symelixId = savedInstanceState?.let { NavType.StringType.get(it, "symelixId") } ?: throw RuntimeException(
                "'symelixId' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun DelegatingHolder.render() {
        val holderState0 = rememberHolder()
        // The cast on delegate.value expects the InstantEftDepositScreenArgs built by
        // restoreState; any other type throws ClassCastException.
        GridRenderer.InstantEftDepositScreen(
            delegate.value as InstantEftDepositScreenArgs,
            null,
            events = holderState0.resolve(BusSearchEvents::class),
            backStackEntry = holderState0.resolve(SessionEvents::class),
            navAdapter = createAdapter()
        )
    }
}
