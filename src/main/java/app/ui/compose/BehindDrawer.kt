/*
 * Draws one horizontal border line across the full width of the draw area, placed at the top or
 * bottom by direction. As a function of DrawScope, it can be passed wherever a draw lambda is
 * expected. The colour Long is read as Compose's packed ULong colour value.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class BehindDrawer(
    val borderWidth: Float,
    val direction: Int,
    val borderColor: Long
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        when (direction) {
            0 -> {  // TOP
                // The stroke is centred on y = borderWidth, so it spans from borderWidth/2 to 1.5
                // times borderWidth.
                drawScope.drawLine(
                    color = Color(borderColor.toULong()),
                    start = Offset(0f, borderWidth),
                    end = Offset(drawScope.size.width, borderWidth),
                    strokeWidth = borderWidth
                )
            }
            1 -> {  // BOTTOM
                // Centring the stroke half a width above the bottom fills exactly the last
                // borderWidth pixels: height 100 and width 4 give y = 98, covering 96 to 100.
                val highlightY = drawScope.size.height - borderWidth / 2
                drawScope.drawLine(
                    color = Color(borderColor.toULong()),
                    start = Offset(0f, highlightY),
                    end = Offset(drawScope.size.width, highlightY),
                    strokeWidth = borderWidth
                )
            }
            else -> {  // TOP, width given in dp
                // Here borderWidth is in dp, and using half the pixel width as y keeps the stroke
                // flush with the top.
                val strokeWidthPx = with(drawScope) { borderWidth.dp.toPx() }
                val width = drawScope.size.width
                drawScope.drawLine(
                    color = Color(borderColor.toULong()),
                    start = Offset(0f, strokeWidthPx / 2),
                    end = Offset(width, with(drawScope) { borderWidth.dp.toPx() } / 2),
                    strokeWidth = strokeWidthPx
                )
            }
        }
    }
}
