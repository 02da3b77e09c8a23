/*
 * Runs one BrightnessOverlay animation step chosen by kind. In the fallback branch, collectLatest
 * cancels the running kind 3 block on each new snapshotFlow value; that block snaps all three
 * values back to 1 and restarts ResetFocusContinuation.
 */
package app.coroutines2

import androidx.compose.animation.core.tween
import androidx.compose.runtime.snapshotFlow
import app.coroutines.CanvasBlock
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Merged coroutine for BrightnessOverlay; [kind] selects which animation step runs. */
class AnimationCoroutine(val kind: Int,
                         val overlay: BrightnessOverlay) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            // Durations are milliseconds derived from size, so size 800 gives 400, 600 and 800 for
            // kinds 0, 1 and 2.
            0 -> overlay.alphaAnim.animateTo(0f, tween(overlay.size / 2))
            1 -> overlay.brightnessAnim.animateTo(0.8f, tween(overlay.size * 3 / 4))
            2 -> overlay.hueAnim.animateTo(0f, tween(overlay.size))
            3 -> {
                overlay.alphaAnim.snapTo(1f); overlay.brightnessAnim.snapTo(1f); overlay.hueAnim.snapTo(1f)
                coroutineScope(ResetFocusContinuation(overlay, null, 0))
            }
            else -> snapshotFlow(CanvasBlock(overlay, 4)).collectLatest(AnimationCoroutine(3, overlay))
        }
    }
}
