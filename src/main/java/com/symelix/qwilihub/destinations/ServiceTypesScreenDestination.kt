/*
 * Argument-free destination for the service types list: route and baseRoute are the same string,
 * and invoke returns the object itself as the Direction because there is nothing to encode.
 * Content renders ServiceTypesScreen with a DrawerState taken from the scope's dependencies.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.ui.sell.services.ServiceTypesScreen
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object ServiceTypesScreenDestination : DirectionDestination {
    override val route: String =
        "service-types"

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String =
        "service-types"

    operator fun invoke(): Direction = this

    /**
     * Only the drawer state and the navigator are passed; unlike the payment destination, no
     * snackbar host is required here.
     */
    @Composable
    override fun DestinationScope<Unit>.Content() {
        val deps = buildDependencies()
        val drawerState : DrawerState = deps.require()
        val destinationsNavigator : DestinationsNavigator = this.destinationsNavigator
        ServiceTypesScreen(
            drawerState = drawerState,
            navigator = destinationsNavigator,
        )
    }

}
