/*
 * Registers the bank details success dialog as a route with no arguments, and the object itself is
 * the Direction to navigate to. Its content gets a result-back navigator typed to Boolean, so the
 * screen that opened it can receive a Boolean result.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.NonDismissableDialog
import com.symelix.qwilihub.ui.commissions.payout.BankDetailsSuccessModal
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

/**
 * Destination of the [BankDetailsSuccessModal] dialog, which reports a [Boolean] result back.
 */
object BankDetailsSuccessModalDestination : DirectionDestination {

    /**
     * Returns the object itself, since the route has no arguments to fill in.
     */
    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "bank_details_success_modal"

    override val route = baseRoute

    override val style: DestinationStyle = NonDismissableDialog

    @Composable
    override fun DestinationScope<Unit>.Content() {
        BankDetailsSuccessModal(resultBackNavigator<Boolean>())
    }
}
