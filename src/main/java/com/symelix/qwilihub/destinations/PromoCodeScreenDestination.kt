/*
 * Registers the promo-code screen as a destination that takes no arguments, reached at the fixed
 * route "promo-code". Content passes PromoCodeScreen a drawer state and a snackbar host state from
 * the scope's dependencies, along with the navigator.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.profile.PromoCodeScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object PromoCodeScreenDestination : DirectionDestination {

    /**
     * Returns the object itself, since the fixed route needs no values.
     */
    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "promo-code"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        PromoCodeScreen(
            drawerState = dependenciesContainer.require(),
            snackbarHostState = dependenciesContainer.require(),
            navigator = destinationsNavigator,
        )
    }
}
