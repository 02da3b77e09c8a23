/*
 * Registers the bus search screen as a navigation destination that takes no arguments, so its
 * route is just the fixed base route. When it is shown, it takes a drawer state and a snackbar
 * host state from the dependency container. It passes them to SearchBusScreen along with the
 * navigator and a recipient for PassengerTypeData results sent back from
 * AddPassengerTypeScreenDestination.
 */
package com.symelix.qwilihub.destinations

import com.ramcosta.composedestinations.navigation.require
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.data.local.entities.bus.PassengerTypeData
import com.symelix.qwilihub.ui.sell.bus.SearchBusScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object SearchBusScreenDestination : DirectionDestination {

    /**
     * With no arguments to encode, the object itself serves as the Direction.
     */
    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "search-bus"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencyContainer = buildDependencies()
        SearchBusScreen(
            drawerState = dependencyContainer.require<DrawerState>(),
            snackbarHostState = dependencyContainer.require<SnackbarHostState>(),
            navigator = destinationsNavigator,
            resultRecipient = resultRecipient<AddPassengerTypeScreenDestination, PassengerTypeData>()
        )
    }
}
