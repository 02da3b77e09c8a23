/*
 * Declares a modal destination with no arguments and no deep links; its transition comes from
 * RouteConfigSource.config rather than a fixed kind, and rendering only hands a fresh adapter to
 * PayoutRoute.
 */
package app.navigation2

import app.biometric.BiometricResult
import app.biometric.RouteConfigSource
import app.biometric.RouteHost
import app.holder.DelegatingHolder
import app.payout.PayoutRoute
import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.compose.runtime.Composable

object ChooseCommissionsModalDestination : NavDestination, RouteHost,
    BiometricResult {
    override val title = "choose_commissions_modal"

    override val backStack = emptyList<NamedNavArgument>()
    override val history = emptyList<NavDeepLink>()
    override val rootScreen = RouteConfigSource.config
    override val route = "choose_commissions_modal"

    /**
     * There are no arguments to restore, so Unit is returned whether or not a Bundle exists.
     */
    override fun restoreState(savedInstanceState: Bundle?): Any = Unit

    @Composable
    override fun DelegatingHolder.render() {
        PayoutRoute(adapter = createAdapter())
    }
}
