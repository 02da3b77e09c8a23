package app.ui.progress

import androidx.compose.animation.core.animate

// Animates the indicator position from its current value to the target.
internal class ProgressAnimationLambda
    (private val owner: ConnectionState, private val threshold: Float,) : suspend () -> Unit
{
    override suspend fun invoke()
    {
        // Starts from the current position and writes every frame back, ending at threshold.
        val limit = owner.positionState.floatValue
        animate(limit, threshold) { value, _ -> owner.positionState.floatValue = value }
    }
}
