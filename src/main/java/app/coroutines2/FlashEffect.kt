/*
 * Draw modifier node that tints and fades its content through an off-screen layer while three
 * animated levels rise to 1, then draws the content plainly. onAttach starts the restart loop on
 * the node's coroutine scope.
 */
package app.coroutines2

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import app.dispatch.PreferenceKeys
import kotlinx.coroutines.launch

class FlashEffect(
    var host: State<*>,
    var brightness: Int
) : Modifier.Node(), DrawModifierNode {
    val whiteLevel = Animatable(0f)
    /**
     * These start values match the snapTo values used on each restart.
     */
    val tintLevel = Animatable(0.8f)
    val flashAlpha = Animatable(0f)
    val colorMatrix = ColorMatrix()
    val paint = Paint()

    override fun onMeasureResultChanged() {}

    override fun ContentDrawScope.draw() {
        val whiteValue = whiteLevel.value
        val tintValue = tintLevel.value
        val alphaValue = flashAlpha.value

        // Once all three levels are at or above 1, the flash is over and the layer is skipped.
        if (!(whiteValue < 1f) && !(tintValue < 1f) && !(alphaValue < 1f)) {
            drawContent()
            return
        }

        val m = colorMatrix.values
        // Brightness offset of the red, green and blue channels
        val f = (1f - tintValue) * 255
        m[4] = f
        m[9] = f
        m[14] = f
        PreferenceKeys.applySaturation(colorMatrix, alphaValue)
        paint.colorFilter = ColorFilter.colorMatrix(colorMatrix)
        // Layer opacity follows the white level, so the content fades in as white rises from 0.
        paint.alpha = whiteValue

        drawContext.canvas.saveLayer(Rect(Offset.Zero, drawContext.size), paint)
        drawContent()
        drawContext.canvas.restore()
    }

    override fun onAttach() {
        coroutineScope.launch(block = FlashAnimationLambda(4, this))
    }
}
