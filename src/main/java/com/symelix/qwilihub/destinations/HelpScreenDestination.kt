/*
 * Registers the help screen as a destination without arguments. Its route is just the base route,
 * and its content passes a DrawerState from the dependency container and the navigator into
 * HelpScreen.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.help.HelpScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction


object HelpScreenDestination : DirectionDestination {

    /**
     * The object itself serves as the Direction, since there are no arguments to encode.
     */
    fun invoke(): Direction = HelpScreenDestination

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "_help"

    override val route = "$baseRoute"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val drawerState = buildDependencies().require<DrawerState>()
        HelpScreen(
            drawerState = drawerState,
            navigator = destinationsNavigator,
        )
    }
}
