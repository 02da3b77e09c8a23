/*
 * Registers the card payment details screen under a fixed route with no arguments, so the
 * destination object itself serves as its Direction. Content passes it the shared DrawerState and
 * the navigator.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.deposit.card.PaymentDetailsScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

/**
 * Argument-less destination for the card payment details screen.
 */
object PaymentDetailsScreenDestination : DirectionDestination {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "payment-details"

    override val route = baseRoute

    /**
     * Returns the object itself because the route has no placeholders to fill.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        PaymentDetailsScreen(
            drawerState = buildDependencies().require<DrawerState>(),
            navigator = destinationsNavigator
        )
    }
}
