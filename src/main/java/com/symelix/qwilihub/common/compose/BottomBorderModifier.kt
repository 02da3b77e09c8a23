/*
 * Draws a line along the bottom edge of the element it decorates, at a width given in Dp. invoke
 * converts that width to pixels using the density from composition. It then registers a drawBehind
 * block that hands the pixel value to drawBottomBorder on each draw.
 */
package com.symelix.qwilihub.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Suppress("FunctionName")
class BottomBorderModifier(private val color: Color, private val strokeWidth: Dp) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(composed: Modifier): Modifier {
        // The Dp-to-pixel conversion needs LocalDensity, which can only be read during
        // composition, so it happens here rather than inside the draw lambda.
        val strokeWidthPx = with(LocalDensity.current) { strokeWidth.toPx() }
        return Modifier
            .drawBehind {
                drawBottomBorder(strokeWidthPx, color, this)
            }
    }
    companion object {

        fun drawBottomBorder(strokeWidth: Float, color: Color, scope: DrawScope) {
            val width = scope.size.width
            // The line is centred half a stroke above the bottom so the whole stroke stays inside
            // the bounds; with a 100px-high element and a 4px stroke, y is 98 and the stroke
            // covers 96 to 100.
            val height = scope.size.height - strokeWidth / 2

            scope.drawLine(
                color = color,
                start = Offset(x = 0f, y = height),
                end = Offset(x = width, y = height),
                strokeWidth = strokeWidth
            )
        }
    }
}
