/*
 * Maps the `_transactions` route, which takes no arguments, to TransactionsScreen. The screen
 * receives the shared drawer state, the navigator and a Boolean result channel from
 * IdScreenDestination.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.transactions.TransactionsScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object TransactionsScreenDestination : DirectionDestination {
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "_transactions"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // DrawerState is looked up by type in the dependency container, so the host must provide
        // one before this destination is shown.
        val dependenciesContainer = buildDependencies()
        val drawerState = dependenciesContainer.require<DrawerState>()
        val destinationsNavigator = this.destinationsNavigator
        val idScreenResultRecipient = resultRecipient<IdScreenDestination, Boolean>()
        TransactionsScreen(
            drawerState = drawerState,
            destinationsNavigator = destinationsNavigator,
            idScreenResultRecipient = idScreenResultRecipient,
        )
    }

    /**
     * Calling the object returns the object itself as the Direction, because the route has no
     * placeholders to fill.
     */
    operator fun invoke(): Direction = this
}
