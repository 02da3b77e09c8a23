/*
 * Describes the argument-free destination for the data screen. The route and base route are the
 * same because there is nothing to substitute. Content pulls drawer and snackbar state from the
 * dependency container and wires Boolean result listeners for two other destinations.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.sell.data.DataScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object DataScreenDestination : DirectionDestination {

    override val route: String =
        "data"

    @get:RestrictTo(androidx.annotation.RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String =
        "data"

    /**
     * The object itself serves as the Direction, since its route has no placeholders to fill.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        // DrawerState and SnackbarHostState must be in the dependency container. The two
        // recipients receive Boolean results from the ID screen and the spend confirmation modal.
        DataScreen(drawerState = dependenciesContainer.require<DrawerState>(),
                snackbarHostState = dependenciesContainer.require<SnackbarHostState>(),
                navigator = destinationsNavigator,
                resultRecipient = resultRecipient<IdScreenDestination, Boolean>(),
                resultRecipientSpend = resultRecipient<SpendConfirmationModalDestination, Boolean>()
        )
    }
}
