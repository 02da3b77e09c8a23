/*
 * Exposes the commissions structure and calculator screen as a navigation destination without
 * arguments, handing it the scoped DrawerState and the navigator.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.commissions.CommissionsStructureAndCalculatorScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object CommissionsStructureAndCalculatorScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "commissions-structure-and-calculator"

    /**
     * The route equals the base route because no arguments are encoded, which lets invoke() return
     * the object itself as the Direction.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        CommissionsStructureAndCalculatorScreen(drawerState = buildDependencies().require<DrawerState>(), navigator = destinationsNavigator)
    }
}
