/*
 * Puts five draw and placement callbacks behind one single-argument function, with mode choosing
 * which one runs. packedSize carries two floats: the high 32 bits hold the first and the low 32
 * bits the second. The modes fill a rectangle when a state is set, at a clamped progress value or
 * at a lambda-supplied value, centre a measured item on a point, or clip content horizontally
 * around a padded area before drawing it.
 */
package app.core2

import app.compose.bounds.ComposeMeasureScope
import app.compose.runtime.ComposeState
import app.graphics.ClipTransform
import app.layout.InsetValues
import app.render.SizeConstants
import app.ui.draw.BorderPainter
import app.ui.progress.CanvasScope
import app.ui.state.CanvasDrawer
import app.ui.state.CanvasRestorer
import app.ui.state.MeasuredItem
import app.unit.Direction
import kotlin.math.roundToInt

class LambdaWrapper1(
    @JvmField val target: Any?,
    @JvmField val mode: Int,
    @JvmField val packedSize: Long,
) : (Any?) -> Any? {

    /**
     * Builds the mode 0 variant.
     */
    constructor(state: InputFieldState, packedSize: Long) : this(state, 0, packedSize)

    override fun invoke(drawScope: Any?): Any? {
        when (mode) {
            0 -> {
                val state = target as InputFieldState
                val drawScopeTyped = drawScope as CanvasScope
                // Fills only while either state holds true.
                if (state.scrollState.value as Boolean || state.decorationState.value as Boolean) {
                    BorderPainter.fillRect(drawScopeTyped, packedSize, 0L, 0.0f, null, 126)
                }
            }
            1 -> {
                val style = target as MeasuredItem
                val caret = drawScope as CanvasDrawer
                // Centres the item on the packed point: x 100.4 rounds to 100, and with width 40
                // the item is placed at 80.
                CanvasDrawer.place(
                    caret,
                    style,
                    Float.fromBits((packedSize shr 32).toInt()).roundToInt() - style.width / 2,
                    Float.fromBits((packedSize and 0xffffffffL).toInt()).roundToInt() - style.height / 2,
                )
            }
            2 -> {
                val paddingValues = target as InsetValues
                val packedWidth = Float.fromBits((packedSize shr 32).toInt())
                // A zero or negative width skips clipping and draws the content unchanged.
                if (packedWidth > 0.0f) {
                    val dpToPx = SizeConstants.indicatorPadding
                    val modifierScope = drawScope as ComposeMeasureScope
                    val density = modifierScope.toPx(dpToPx)
                    val canvas = modifierScope.canvas
                    // start is the start inset in pixels minus the padding, and end adds the width
                    // plus the padding on both sides; an inset of 16, padding of 4 and width of 50
                    // give start 12 and end 70.
                    val start = modifierScope.toPx(paddingValues.startInset(modifierScope.layoutDirection)) - density
                    val end = density * 2f + (packedWidth + start)
                    // Horizontal clip bounds, mirrored for right-to-left layouts
                    val left = when (modifierScope.layoutDirection) {
                        Direction.Rtl -> Float.fromBits((canvas.context.size() shr 32).toInt()) - end
                        else -> if (start < 0.0f) 0.0f else start
                    }
                    val right = when (modifierScope.layoutDirection) {
                        Direction.Rtl -> Float.fromBits((canvas.context.size() shr 32).toInt()) -
                            (if (!(start < 0.0f)) start else 0.0f)
                        else -> end
                    }
                    // The vertical bounds are centred on 0: a packed height of 20 gives a clip
                    // from -10 to 10.
                    val top = (-Float.fromBits((packedSize and 0xffffffffL).toInt())) / 2.0f
                    val bottom = Float.fromBits((packedSize and 0xffffffffL).toInt()) / 2.0f
                    val sceneBlock = canvas.context
                    val shellOffset = sceneBlock.size()
                    val shellScope = sceneBlock.drawCanvas()
                    // Saves before clipping and restores in finally, so the clip does not carry
                    // over into later drawing even if drawContent throws.
                    shellScope.save()
                    try {
                        (sceneBlock.transform as ClipTransform).clipRect(left, top, right, bottom, 0)
                        modifierScope.drawContent()
                    } finally {
                        CanvasRestorer.restore(sceneBlock, shellOffset)
                    }
                } else {
                    (drawScope as ComposeMeasureScope).drawContent()
                }
            }
            3 -> {
                val progress = target as ComposeState
                val draw = drawScope as CanvasScope
                // The value is clamped to the range 0 to 1, so 1.3 is drawn as 1.0.
                val value = (progress.value as Number).toFloat().coerceIn(0.0f, 1.0f)
                BorderPainter.fillRect(draw, packedSize, 0L, value, null, 118)
            }
            else -> {
                val action = target as () -> Any?
                val draw = drawScope as CanvasScope
                // The lambda is called on every draw, so its current result is used each time.
                val halfWidth = (action() as Number).toFloat()
                BorderPainter.fillRect(draw, packedSize, 0L, halfWidth, null, 118)
            }
        }
        return Unit
    }
}
