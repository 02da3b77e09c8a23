/*
 * Draws content through an offscreen layer whose paint carries alpha and a color matrix driven by
 * three Animatables. onAttach starts the coroutine that animates them, and draw() reads their
 * values each frame, reusing one ColorMatrix and Paint.
 */
package app.coroutines2

import app.compose.runtime.g2_2
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ColorMatrixColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import app.graphics.ChoiceCodes
import kotlinx.coroutines.launch

class BrightnessOverlay(var source: g2_2<*>, var size: Int) : Modifier.Node(), DrawModifierNode {
    val alphaAnim = Animatable(1f)
    val brightnessAnim = Animatable(1f)
    val hueAnim = Animatable(1f)
    val colorMatrix: ColorMatrix = ColorMatrix()
    val paint: Paint = Paint()
    override fun onAttach() {
        // Launched in the node's coroutineScope, so the animation loop is cancelled when the node
        // detaches.
        coroutineScope.launch(
            block = AnimationCoroutine(4, this),
        )
    }
    override fun onMeasureResultChanged() {}
    override fun ContentDrawScope.draw() {
        val alpha = alphaAnim.value
        val brightness = brightnessAnim.value
        val hue = hueAnim.value
        // At alpha 0 the content is skipped entirely rather than drawn transparent.
        if (alpha > 0f) {
            // offsets of the red, green and blue rows
            colorMatrix.values[4] = (1f - brightness) * 255; colorMatrix.values[9] = (1f - brightness) * 255; colorMatrix.values[14] = (1f - brightness) * 255
            ChoiceCodes.applyHue(colorMatrix, hue)
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            paint.alpha = alpha
            // The layer's paint applies the filter and alpha to everything drawContent paints once
            // restore composites the layer.
            drawContext.canvas.saveLayer(Rect(Offset.Zero, drawContext.size), paint)
            drawContent()
            drawContext.canvas.restore()
        }
    }
}
