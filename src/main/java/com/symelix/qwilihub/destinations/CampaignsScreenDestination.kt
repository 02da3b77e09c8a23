/*
 * Registers the campaigns screen as a navigation destination with a fixed route that takes no
 * arguments, so its route and base route are the same string.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.sell.marketing.CampaignsScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object CampaignsScreenDestination : DirectionDestination {
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "campaigns"
    override val route = baseRoute

    /**
     * The object is itself the Direction, so calling CampaignsScreenDestination() yields a
     * navigable target with nothing to serialize.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The drawer state is looked up in the destination's dependency container by its expected
        // type.
        CampaignsScreen(
            drawerState = buildDependencies().require(),
            navigator = destinationsNavigator,
        )
    }
}
