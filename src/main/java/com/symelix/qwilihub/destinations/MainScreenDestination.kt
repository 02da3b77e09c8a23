/*
 * Declares the argument-free destination for the main screen. Its route is the bare base route.
 * `Content` passes the screen a snackbar host from navigation dependencies, plus a recipient for
 * the Boolean result returned by the login-or-register flow.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.MainScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object MainScreenDestination : DirectionDestination {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "main_screen"

    override val route: String = baseRoute

    /**
     * With no arguments, the destination object itself serves as the Direction to navigate to.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // `require` fails unless the navigation host provided a SnackbarHostState dependency.
        val snackbarHostState = buildDependencies().require<SnackbarHostState>()
        MainScreen(
            snackbarHostState = snackbarHostState,
            navigator = destinationsNavigator,
            loginOrRegisterResultRecipient = resultRecipient<LoginOrRegisterScreenDestination, Boolean>(),
        )
    }
}
