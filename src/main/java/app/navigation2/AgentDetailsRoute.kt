/*
 * Registers the agent details screen as a navigation destination whose single path segment carries
 * agent data encoded by agentDataNavType. restoreBackStackAndResult rebuilds
 * AgentDetailsScreenArgs from the saved bundle, and NavRoute renders the screen with injected
 * dependencies and the holder's navigator.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.agent.AgentDetailsScreen
import agent.ui.AgentDetailsScreenArgs
import app.biometric.DefaultTransition
import app.events.BusSearchEvents
import app.events.SharedState
import app.holder.DelegatingHolder
import app.navtypes.agentDataNavType

object AgentDetailsRoute : NavDestination<AgentDetailsScreenArgs> {
    /**
     * Expands to "agent-details/{agent}", so the placeholder name must stay equal to the key
     * declared in backStack.
     */
    override val route get() = "$title/{$agent}"
    override val title get() = "agent-details"
    override val history: List<NavDestination<*>> = emptyList()
    override val rootScreen get() = DefaultTransition

    private const val agent = "agent"

    override val backStack get() = listOf(navArgument(agent) { type = agentDataNavType })

    override fun restoreBackStackAndResult(bundle: Bundle?): AgentDetailsScreenArgs {
        // A null bundle and a missing key take the same path, and both end in the exception below.
        val value = if (bundle != null) agentDataNavType.get(bundle, agent) else null
        if (value == null) {
            throw RuntimeException("'agent' argument is mandatory, but was not present!")
        }
        return AgentDetailsScreenArgs(value)
    }

    @Composable
    override fun DelegatingHolder<AgentDetailsScreenArgs>.NavRoute() {
        val dependencies = rememberDependencies()

        AgentDetailsScreen(
            null,
            dependencies.get(BusSearchEvents::class),
            dependencies.get(SharedState::class),
            navigator
        )
    }
}
