/*
 * Holds the nav host's content alignment, default animation parameters and animations per nested
 * graph, with the transition mode fixed at DEFAULT.
 */
package pp

import app.biometric.TransitionMode
import rp.AnimationParams

internal class NavHostTransitionConfig(
    val navHostContentAlignment: n3.e_2,
    val defaultAnimationParams: AnimationParams,
    val defaultAnimationsPerNestedNavGraph: Map<*, *>
) {
    val transitionMode: TransitionMode = TransitionMode.DEFAULT
}
