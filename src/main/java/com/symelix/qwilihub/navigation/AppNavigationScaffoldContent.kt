/*
 * Hosts the app's navigation graph inside the scaffold body, with the scaffold's padding applied
 * to the host. invoke builds a DestinationsNavHost over NavGraphs.root using the shared
 * navController. It registers snackbar state, drawer state, preferences and two view models as
 * dependencies that destination composables can take as parameters. The animated engine uses
 * fading transitions for the root graph and slide or fade transitions for graphs listed in the
 * nested map.
 */
package com.symelix.qwilihub.navigation

import androidx.activity.ComponentActivity
import androidx.compose.animation.ExperimentalAnimationApi
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.symelix.qwilihub.NavGraphs
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.ui.home.HomeViewModel
import com.symelix.qwilihub.ui.selfie.SelfieViewModel
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.animations.defaults.NestedNavGraphDefaultAnimations
import com.ramcosta.composedestinations.animations.defaults.RootNavGraphDefaultAnimations
import com.ramcosta.composedestinations.navigation.dependency

internal class AppNavigationScaffoldContent(
    private val navController: NavHostController,
    private val snackbarHostState: SnackbarHostState,
    private val drawerState: DrawerState,
    private val preferences: Preferences,
    private val activity: ComponentActivity
) {
    @OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialNavigationApi::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        DestinationsNavHost(
            modifier = Modifier.padding(paddingValues),
            navController = navController,
            dependenciesContainerBuilder = {
                dependency(snackbarHostState)
                dependency(drawerState)
                dependency(preferences)

                dependency(hiltViewModel<SelfieViewModel>(activity))
                dependency(hiltViewModel<HomeViewModel>(activity))
            },
            navGraph = NavGraphs.root,
            engine = rememberAnimatedNavHostEngine(
                rootDefaultAnimations = RootNavGraphDefaultAnimations.ACCOMPANIST_FADING,
                defaultAnimationsForNestedNavGraph = mapOf(
                    NavGraphs.root to NestedNavGraphDefaultAnimations(
                        enterTransition = { slideInHorizontally(tween(200)) },
                        exitTransition = { fadeOut(tween(200)) },
                        popEnterTransition = { fadeIn(tween(200)) },
                        popExitTransition = { slideOutHorizontally(tween(200)) }
                    )
                )
            )
        )
    }
}
