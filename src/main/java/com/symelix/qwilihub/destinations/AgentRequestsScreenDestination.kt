/*
 * Registers the agent requests screen as a destination with no arguments, whose route is just its
 * base route. It renders AgentRequestsScreen with the drawer state from the dependency container
 * and the destination's navigator.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.admin.AgentRequestsScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object AgentRequestsScreenDestination : DirectionDestination {

    /**
     * The object is itself the Direction, so navigating here takes no arguments.
     */
    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "agent-requests"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        AgentRequestsScreen(
            drawerState = buildDependencies().require<DrawerState>(),
            navigator = destinationsNavigator
        )
    }
}
