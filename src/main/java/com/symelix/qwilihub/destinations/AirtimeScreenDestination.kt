/*
 * Registers the airtime screen as a destination with no arguments and renders AirtimeScreen with
 * the shared drawer and snackbar state. It also passes in two result recipients, so the screen can
 * receive Boolean results sent back from IdScreenDestination and from
 * SpendConfirmationModalDestination.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.sell.airtime.AirtimeScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object AirtimeScreenDestination : DirectionDestination {

    /**
     * Returns the object itself, since the route has no arguments to fill.
     */
    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "airtime"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencyContainer = buildDependencies()
        // Each recipient is keyed by its destination type, so a result from the ID screen is kept
        // apart from one from the spend confirmation modal.
        AirtimeScreen(
            drawerState = dependencyContainer.require<DrawerState>(),
            snackbarHostState = dependencyContainer.require<SnackbarHostState>(),
            navController = destinationsNavigator,
            idPhotoResultRecipient = resultRecipient<IdScreenDestination, Boolean>(),
            resultRecipient = resultRecipient<SpendConfirmationModalDestination, Boolean>()
        )
    }
}
