/*
 * Shows a floating action button that sends the user to the home destination, but only while a
 * bottom bar screen is current. invoke reads the back stack entry state and compares its route
 * with bottomBarScreens and the Home route. On a click it calls navigateHomeRefresh, which builds
 * the home route and applies singleTopPopUpToStart.
 */
package com.symelix.qwilihub.navigation

import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.symelix.qwilihub.R
import com.symelix.qwilihub.destinations.HomeScreenDestination

internal class AppNavigationFabContent(
    private val navController: NavHostController,
    private val navBackStackEntry: State<NavBackStackEntry?>,
) {

    // Shown only on bottom bar screens; navigates home, asking for a refresh when already there.
    @Composable
    operator fun invoke() {
        // Reading navBackStackEntry.value during composition makes the button recompose when the
        // destination changes. A null entry or destination gives null, which matches no screen
        // route, so no button is drawn.
        if (bottomBarScreens.any { screen ->
                screen.route == navBackStackEntry.value?.destination?.let { getRoutePath(it) }
            }) {
            val isHome = BottomNavItem.Home.route == navBackStackEntry.value?.destination?.let { getRoutePath(it) }
            FloatingActionButton(
                onClick = { navigateHomeRefresh(isHome, navController) },
                backgroundColor = colorResource(id = R.color.blue_primary)
            ) {
                FabIconContent(isHome)
            }
        }
    }

    private fun navigateHomeRefresh(refresh: Boolean, controller: NavHostController) {
        // When already on home the route gets refresh=true as its query parameter, and
        // refresh=false from any other bottom bar screen.
        controller.navigate(HomeScreenDestination(refresh = refresh).route) {
            singleTopPopUpToStart(controller)
        }
    }

    companion object {
        private fun NavOptionsBuilder.singleTopPopUpToStart(controller: NavHostController) {
            // popUpTo is not inclusive here, so everything above the graph's start destination is
            // removed but the start stays. launchSingleTop then stops repeated taps from stacking
            // another copy of home on top.
            popUpTo(controller.graph.findStartDestination().id)
            launchSingleTop = true
        }
    }
}
