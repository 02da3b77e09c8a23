/*
 * Registers the argument-free "referrals" destination, whose route is just its base route. Content
 * renders ReferralsScreen with the drawer state taken from the dependency container and the
 * destinations navigator.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.referrals.ReferralsScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ReferralsScreenDestination : DirectionDestination {
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "referrals"

    /**
     * With no arguments to encode, the destination object itself serves as the Direction.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencyContainer = buildDependencies()
        ReferralsScreen(
            drawerState = dependencyContainer.require(),
            navigator = destinationsNavigator
        )
    }
    override val route: String =
        baseRoute

}
