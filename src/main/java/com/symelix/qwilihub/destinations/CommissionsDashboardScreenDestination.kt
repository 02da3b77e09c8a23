/*
 * Exposes the commissions dashboard as a navigation destination without arguments, passing it the
 * scoped DrawerState and the navigator.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.commissions.CommissionsDashboardScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object CommissionsDashboardScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "_commissions"

    /**
     * With no arguments the route is just the base route, so invoke() can return this object as
     * its own Direction.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        CommissionsDashboardScreen(
            drawerState = buildDependencies().require<DrawerState>(),
            navigator = destinationsNavigator
        )
    }
}
