/*
 * Registers the promo code screen at the fixed route "apply-promo-code" and renders
 * ApplyPromoCodeScreen with the shared drawer and snackbar state. It also gives the screen a
 * recipient for Boolean results coming back from IdScreenDestination, so the screen can act once
 * the ID photo step returns.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.promoCode.ApplyPromoCodeScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object ApplyPromoCodeScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "apply-promo-code"

    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencyContainer = buildDependencies()
        // Unlike the airtime destination, only the ID photo result is wired here, so no spend
        // confirmation result reaches this screen.
        ApplyPromoCodeScreen(
            drawerState = dependencyContainer.require<DrawerState>(),
            snackbarHostState = dependencyContainer.require<SnackbarHostState>(),
            navController = destinationsNavigator,
            idPhotoResultRecipient = resultRecipient<IdScreenDestination, Boolean>()
        )
    }
}
