/*
 * Drives the three Animatables of a FlashEffect. Labels 0 to 2 each animate one level to 1, label
 * 3 resets all three and runs them together, and any other label restarts that sequence whenever
 * the host state changes.
 */
package app.coroutines2

import androidx.compose.animation.core.tween
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Animation steps of [FlashEffect], selected by [label].
 */
class FlashAnimationLambda(private val label: Int, val flasheffect: FlashEffect) : suspend (Any?) -> Unit {
    override suspend fun invoke(v: Any?) {
        when (label) {
            0 -> {
                // brightness is the duration in milliseconds. With 400, white takes 200 ms, tint
                // 300 ms and alpha 400 ms; integer division rounds down.
                flasheffect.whiteLevel.animateTo(1.0f, tween(flasheffect.brightness / 2))
            }
            1 -> {
                flasheffect.tintLevel.animateTo(1.0f, tween(flasheffect.brightness * 3 / 4))
            }
            2 -> {
                flasheffect.flashAlpha.animateTo(1.0f, tween(flasheffect.brightness))
            }
            3 -> {
                // Reset to the start values, then run the three animations together
                flasheffect.whiteLevel.snapTo(0.0f)
                flasheffect.tintLevel.snapTo(0.8f)
                flasheffect.flashAlpha.snapTo(0.0f)
                // coroutineScope returns only once all three launched animations have finished.
                coroutineScope {
                    launch(block = FlashAnimationLambda(0, flasheffect))
                    launch(block = FlashAnimationLambda(1, flasheffect))
                    launch(block = FlashAnimationLambda(2, flasheffect))
                }
            }
            else -> {
                // Restart the flash whenever the host state changes
                snapshotFlow { flasheffect.host.value }
                    .collectLatest(FlashAnimationLambda(3, flasheffect))
            }
        }
    }
}
