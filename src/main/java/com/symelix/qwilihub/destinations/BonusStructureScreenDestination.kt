/*
 * Registers the bonus structure screen as a route with no arguments. On composition it builds the
 * destination dependencies, takes the shared DrawerState from them and passes it, with the
 * navigator, to BonusStructureScreen.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.commissions.bonus.BonusStructureScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Destination of the [BonusStructureScreen], which gets the [DrawerState] from the destination
 * dependencies.
 */
object BonusStructureScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "bonus-structure"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // require throws at runtime if no DrawerState was supplied among the dependencies for this
        // destination.
        val dependenciesContainer = buildDependencies()
        BonusStructureScreen(
            drawerState = dependenciesContainer.require<DrawerState>(),
            navigator = destinationsNavigator,
        )
    }
}
