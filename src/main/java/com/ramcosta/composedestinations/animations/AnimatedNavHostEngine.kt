/*
 * Builds a navigation host engine for Compose. It first registers defaultAddComposable through
 * setAdditionalAddComposable, and then returns the engine from rememberNavHostEngine with the
 * caller's alignment, root animations and per-graph animation map. Because the registration is a
 * plain call rather than a remembered one, it runs again on every recomposition.
 */
package com.ramcosta.composedestinations.animations

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.ramcosta.composedestinations.rememberNavHostEngine
import com.ramcosta.composedestinations.animations.defaults.NestedNavGraphDefaultAnimations
import com.ramcosta.composedestinations.animations.defaults.RootNavGraphDefaultAnimations
import com.ramcosta.composedestinations.manualcomposablecalls.ManualComposableCalls
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.addComposable
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.NavHostEngine
import com.ramcosta.composedestinations.spec.setAdditionalAddComposable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * Adapter that forwards its five arguments, unchanged and in the same order, to addComposable, so
 * that addComposable can be passed where a function value of this type is expected.
 */
val defaultAddComposable: (
	NavGraphBuilder,
	DestinationSpec<*>,
	NavHostController,
	@Composable DependenciesContainerBuilder<*>.() -> Unit,
	ManualComposableCalls,
) -> Unit = { navGraphBuilder, destinationSpec, navHostController, depContainerBuilder, manualComposableCalls ->
	addComposable(navGraphBuilder, destinationSpec, navHostController, depContainerBuilder, manualComposableCalls)
}

@ExperimentalAnimationApi
@Composable
fun rememberAnimatedNavHostEngine(
    alignment: Alignment = Alignment.Center,
    rootDefaultAnimations: RootNavGraphDefaultAnimations = RootNavGraphDefaultAnimations(),
    defaultAnimationsForNestedNavGraph: Map<NavGraphSpec, NestedNavGraphDefaultAnimations> = mapOf()
): NavHostEngine {
    // This must come before the engine is created so that the registered function is already in
    // place when the engine is built.
    setAdditionalAddComposable(defaultAddComposable)

    // An empty nested-graph map means no nested graph gets its own default animations.
    return rememberNavHostEngine(alignment, rootDefaultAnimations, defaultAnimationsForNestedNavGraph)
}
