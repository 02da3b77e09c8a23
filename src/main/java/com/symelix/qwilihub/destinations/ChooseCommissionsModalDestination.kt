/*
 * Declares an argument-free navigation destination at a fixed route that shows the commission
 * chooser as a dialog, passing it only the navigator.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.commissions.payout.ChooseCommissionsModal
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object ChooseCommissionsModalDestination : DirectionDestination {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "choose_commissions_modal"
    override val route: String = "choose_commissions_modal"
    /**
     * The object itself serves as the Direction, since its route has no arguments to fill in.
     */
    operator fun invoke(): Direction {
        return this
    }

    /**
     * Dialog.Default presents the content as a dialog instead of a full screen.
     */
    override val style: DestinationStyle = DestinationStyle.Dialog.Default

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val destinationsNavigator = this.destinationsNavigator
        ChooseCommissionsModal(
            navigator = destinationsNavigator
        )
    }
}
