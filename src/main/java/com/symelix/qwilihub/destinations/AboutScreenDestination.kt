/*
 * Registers the argument-free about route with the navigation library and renders AboutScreen for
 * it.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.main.AboutScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object AboutScreenDestination : DirectionDestination {

    /**
     * route and baseRoute are equal because there are no arguments to append.
     */
    override val route: String = "about"

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "about"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // drawerState is fetched from the destination's dependencies through require, so the
        // navigation host must provide it.
        AboutScreen(
            drawerState = buildDependencies().require(),
            navigator = destinationsNavigator,
        )
    }

    /**
     * Direction to this destination
     */
    operator fun invoke(): Direction = this
}
