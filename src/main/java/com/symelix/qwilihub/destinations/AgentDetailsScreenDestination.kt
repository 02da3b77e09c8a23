/*
 * Maps the agent details screen to a route whose one mandatory argument is an AgentData value,
 * turned to and from text by agentDataNavType. Callers build a Direction from an agent or from
 * AgentDetailsScreenArgs. On arrival, argsFrom rebuilds the args under the key "agent" from a
 * Bundle or a SavedStateHandle. Content reads the drawer and snackbar state from the dependency
 * container and shows AgentDetailsScreen.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.data.local.entities.AgentData
import com.symelix.qwilihub.navtype.agentDataNavType
import com.symelix.qwilihub.ui.admin.AgentDetailsScreen
import com.symelix.qwilihub.ui.admin.AgentDetailsScreenArgs
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object AgentDetailsScreenDestination : TypedDestination<AgentDetailsScreenArgs> {

    /**
     * Delegates to the agent overload, so both entry points build the same route string.
     */
    override fun invoke(navArgs: AgentDetailsScreenArgs): Direction = invoke(navArgs.agent)

    operator fun invoke(agent: AgentData): Direction {
        // The result is baseRoute, a slash, then the serialized agent, e.g.
        // "agent-details/<serialized agent>", which fills the {agent} placeholder declared in
        // route.
        return Direction(baseRoute + "/" + agentDataNavType.serializeValue(agent))
    }

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "agent-details"

    // The serialized agent is carried as a path segment
    override val route: String = "$baseRoute/{agent}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("agent") {
                // The same nav type that serialized the agent is used here so the path segment can
                // be parsed back into an AgentData.
                type = agentDataNavType
            }
        )

    @Composable
    override fun DestinationScope<AgentDetailsScreenArgs>.Content() {
        // Built once and reused for both lookups below.
        val dependencyContainer = buildDependencies()
        AgentDetailsScreen(
            drawerState = dependencyContainer.require<DrawerState>(),
            snackbarHostState = dependencyContainer.require<SnackbarHostState>(),
            navController = destinationsNavigator
        )
    }

    override fun argsFrom(bundle: Bundle?): AgentDetailsScreenArgs {
        // A null result throws, so the screen is never built without an agent.
        val agent = agentDataNavType.safeGet(bundle, "agent")
            ?: throw RuntimeException("'agent' argument is mandatory, but was not present!")
        return AgentDetailsScreenArgs(agent)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): AgentDetailsScreenArgs {
        // Same rule as the Bundle overload, but read from the saved state handle.
        val agent = agentDataNavType.get(savedStateHandle, "agent")
            ?: throw RuntimeException("'agent' argument is mandatory, but was not present!")
        return AgentDetailsScreenArgs(agent)
    }
}
