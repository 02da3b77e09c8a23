/*
 * A composable function from Modifier to Modifier that draws a horizontal line of the given colour
 * and width across the top of its target.
 */
package com.symelix.qwilihub.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * BottomBorderModifier's counterpart: a line along the top edge, kept inside the bounds.
 */
class TopBorderModifier(private val color: Color, private val strokeWidth: Dp) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(composed: Modifier): Modifier {
        // LocalDensity converts the Dp width to pixels once per composition, outside the draw
        // lambda.
        val strokeWidthPx = with(LocalDensity.current) { strokeWidth.toPx() }
        return Modifier.drawBehind {
            // Drawing the line half its width below the top edge keeps the whole stroke inside,
            // e.g. a 2 px stroke centred at y = 1 covers y 0 to 2.
            val y = strokeWidthPx / 2
            drawLine(color, Offset(0f, y), Offset(size.width, y), strokeWidthPx)
        }
    }
}
