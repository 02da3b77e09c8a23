/*
 * Registers the argument-free Mukuru screen and wires it to the drawer and snackbar states from
 * the scope's dependencies, plus two result recipients that receive Boolean results back from the
 * ID screen and the spend confirmation modal.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.sell.mukuru.MukuruScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object MukuruScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "mukuru"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // Each require() call is resolved by the parameter type it fills, so the drawer state and
        // the snackbar state each need a matching dependency.
        val dependenciesContainer = buildDependencies()
        MukuruScreen(
            drawerState = dependenciesContainer.require(),
            snackbarHostState = dependenciesContainer.require(),
            navigator = destinationsNavigator,
            idResultRecipient = resultRecipient<IdScreenDestination, Boolean>(),
            spendResultRecipient = resultRecipient<SpendConfirmationModalDestination, Boolean>()
        )
    }
}
