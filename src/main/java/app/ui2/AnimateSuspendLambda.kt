/*
 * Runs valueChangeSuspendLambda inside a coroutineScope, so the call returns only after every
 * child coroutine it launches has finished.
 */
package app.ui2

import kotlinx.coroutines.coroutineScope

internal suspend fun animateSuspendLambda(
    target: Any?,
    previousTarget: Any?,
    state: AnimationState,
    animatable: Animatable2,
    velocity: Float
) {
    coroutineScope {
        valueChangeSuspendLambda(target, previousTarget, state, animatable, velocity)
    }
}
