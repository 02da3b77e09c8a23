/*
 * Registers the profile screen as a destination that takes no arguments, so its route is just
 * "profile". Content passes ProfileScreen a drawer state, a snackbar host state, the navigator and
 * a recipient for the Boolean results that IdScreenDestination sends back.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.profile.ProfileScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object ProfileScreenDestination : DirectionDestination {

    /**
     * The object is itself the Direction, because a route with no arguments has nothing to fill
     * in.
     */
    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "profile"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        ProfileScreen(
            drawerState = dependenciesContainer.require(),
            snackbarHostState = dependenciesContainer.require(),
            navigator = destinationsNavigator,
            onNavigateLogin = resultRecipient<IdScreenDestination, Boolean>()
        )
    }
}
