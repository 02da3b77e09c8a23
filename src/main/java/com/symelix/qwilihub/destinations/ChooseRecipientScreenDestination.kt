/*
 * Declares an argument-free navigation destination for the recipient chooser at the fixed route
 * "send". Content fetches the drawer and snackbar state from the dependency container and passes
 * them, together with the navigator, to the screen.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.send.ChooseRecipientScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ChooseRecipientScreenDestination : DirectionDestination {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "send"
    override val route: String = "send"
    /**
     * Nothing needs encoding, so the object is returned as its own Direction to the route "send".
     */
    operator fun invoke(): Direction {
        return this
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainerImpl = buildDependencies()
        ChooseRecipientScreen(
            drawerState = dependenciesContainerImpl.require<DrawerState>(),
            snackbarHostState = dependenciesContainerImpl.require<SnackbarHostState>(),
            navigator = this.destinationsNavigator
        )
    }
}
