/*
 * Registers a navigation destination without arguments, whose route is just its base route. It
 * renders the global airtime and data screen with a drawer state and a snackbar host state taken
 * from the destination's dependency container.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.sell.global.GlobalAirtimeAndDataScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object GlobalAirtimeAndDataScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "global-airtime-and-data"
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The container is built on each composition of Content, and both screen dependencies are
        // looked up from it by type.
        val dependencyContainer = buildDependencies()

        GlobalAirtimeAndDataScreen(
            drawerState = dependencyContainer.require<DrawerState>(),
            snackbarHostState = dependencyContainer.require<SnackbarHostState>(),
            navController = destinationsNavigator,
        )
    }

}
