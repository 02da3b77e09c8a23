/*
 * Exposes the commissions payout screen as a navigation destination without arguments. When shown,
 * it gathers the drawer and snackbar states from the scope's dependencies and connects the screen
 * to the navigator and to results coming back from the ID screen.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.commissions.payout.CommissionsPayoutScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object CommissionsPayoutScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "commissions-payout"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Built once so both lookups read the same container, and each type must be present in it.
        val dependencyContainer = buildDependencies()
        val drawerState = dependencyContainer.require<DrawerState>()
        val snackbarHostState = dependencyContainer.require<SnackbarHostState>()
        CommissionsPayoutScreen(drawerState = drawerState, snackbarHostState = snackbarHostState, navigator = destinationsNavigator, resultRecipient = resultRecipient<IdScreenDestination, Boolean>())
    }
}
