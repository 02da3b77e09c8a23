/*
 * Registers the Mukuru generate-order screen as a navigation destination with no arguments, so its
 * route is just the base route and invoke returns the object itself as the Direction.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.sell.mukuru.MukuruGenerateOrderScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object MukuruGenerateOrderScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "mukuru-generate-order"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The drawer state comes from this scope's dependencies; require() resolves it by the
        // parameter type it fills, while the navigator comes from the scope itself.
        val dependenciesContainer = buildDependencies()
        MukuruGenerateOrderScreen(
            drawerState = dependenciesContainer.require(),
            navigator = destinationsNavigator
        )
    }
}
