/*
 * Registers an argument-free modal destination whose screen is a confirm button wired to a Boolean
 * result handler. No data is needed for routing or restoring: the route is a fixed string, the
 * argument list is empty and restoreState ignores its bundle. All runtime wiring happens in render
 * through the holder.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.biometric.ArgumentlessRoute
import app.biometric.RouteHost
import app.biometric.TransitionKind
import app.core2.CommonUtils
import app.holder.DelegatingHolder
import app.payout.ConfirmButton
import modal.ModalTransitionKind

/**
 * Bank details success modal destination
 */
object BankDetailsSuccessModalRoute : NavDestination, ArgumentlessRoute, RouteHost {

    override val title: String get() = "bank_details_success_modal"

    override val backStack: List<Any> = emptyList()

    override val history: List<Any> = emptyList()

    override val rootScreen: TransitionKind
        get() = ModalTransitionKind

    @Composable
    override fun render(holder: DelegatingHolder) {
        // Boolean::class.javaObjectType passes the boxed java.lang.Boolean class, not the
        // primitive boolean class that Boolean::class.java would give.
        val handler = CommonUtils.rememberDestinationHandler(
            holder,
            holder.destination(),
            Boolean::class.javaObjectType,
            false
        )
        ConfirmButton(handler)
    }

    override fun restoreState(bundle: Bundle?): Any {
        return Unit
    }

    override val route: String = "bank_details_success_modal"
}
