/*
 * Drives an animation toward a target. A changed target cancels pending work and resets the
 * animatable's target, play time and initial velocity. An unchanged target that is already the
 * current state ends the call at once. Otherwise the velocity is applied, the call suspends until
 * the animation completes, and onFinished runs.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.valueChangeSuspendLambda(
    target: Any?,
    previousTarget: Any?,
    state: AnimationState,
    animatable: Animatable2,
    velocity: Float
) {
    val coroutineScope = this
    var isRunning: Boolean = true
    if (target != previousTarget) {
        AnimationState.cancelPending(state)
    } else {
        // With an unchanged target, pendingValue is cleared even when the current state still
        // differs and the animation goes on.
        state.pendingValue = null
        // Already showing the requested value: nothing to animate.
        if (state.currentState.value == target) {
            isRunning = false
        }
    }
    if (isRunning) {
        if (target != previousTarget) {
            animatable.setTargetValue(target)
            animatable.setPlayTimeNanos(0L)
            state.targetState.value = target
            animatable.setInitialVelocity(velocity)
        }
        state.applyVelocity(velocity)
        if (state.clock.isRunning()) {
            coroutineScope.launch(block = androidx.lifecycle.b_2(state, null, 22))
        } else {
            state.lastFrameTimeNanos = Long.MIN_VALUE
        }
        AnimationState.awaitCompletion(state)
        state.onFinished()
    }
}
