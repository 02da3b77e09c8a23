/*
 * Registers the argument-free "register-selfie" destination, which renders RegisterSelfieScreen
 * with a SelfieViewModel from the dependency container. The screen gets two navigators: the
 * regular one for forward moves, and a result-back navigator through which it can return a Boolean
 * to whichever destination opened it.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.authentication.RegisterSelfieScreen
import com.symelix.qwilihub.ui.selfie.SelfieViewModel
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object RegisterSelfieScreenDestination : DirectionDestination {
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "register-selfie"

    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependencyContainer = buildDependencies()
        // The explicit type argument tells require which dependency to resolve.
        val viewModel = dependencyContainer.require<SelfieViewModel>()
        RegisterSelfieScreen(
            model = viewModel,
            destinationsNavigator = destinationsNavigator,
            navigator = resultBackNavigator<kotlin.Boolean>()
        )
    }
    override val route: String =
        baseRoute

}
