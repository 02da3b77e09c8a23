/*
 * Draws a circular pull indicator that follows a ConnectionState. ToggleChip renders a shadowed
 * circle that slides vertically with the state's position and crossfades its content when checked
 * flips. DrawIndicator paints an arrow head through drawTriangle and fades it until the position
 * reaches the threshold. The sizes, the shape and the 300 ms tween shared by both are held as
 * constants on the object.
 */
package app.ui.progress

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import arrow.ArrowValues
import kotlin.math.min

internal object IndicatorComponents
{
    internal val thumbSize = 40.dp
    // Used as the shape for both the shadow and the background, so the clip and the fill match.
    internal val alignment = CircleShape
    internal val strokeWidth = 7.5.dp
    internal val trackThickness = 2.5.dp
    internal val arrowWidth = 10.dp
    internal val arrowHeight = 5.dp
    // Used twice: as the elevation passed to the overlay tint and as the shadow elevation when the
    // shadow is shown.
    internal val padding = 6.dp
    // Drives only the arrow's alpha fade.
    internal val animationSpec = tween<Float>(300, easing = LinearEasing)

    @Composable internal fun ToggleChip(
        checked: Boolean, state: ConnectionState, modifier: Modifier,
        color: Color = MaterialTheme.colors.surface,
        selectedColor: Color = contentColorFor(color),)
    {
        // The shadow shows when checked is true or the position is above zero. For example,
        // position 0 and unchecked gives 0.dp elevation. The remember keys rebuild the derived
        // state when checked changes or a different state object arrives.
        val showShadow by remember(checked, state) {
            derivedStateOf { checked || state.positionState.floatValue > 0f }
        }
        val overlay = LocalElevationOverlay.current
        // With no overlay provided, the plain color is used. Otherwise the overlay tints it for
        // the padding elevation.
        val background = overlay?.apply(color, padding) ?: color
        // translationY is the position minus the circle's height in pixels. Position 0 hides the
        // circle one full height above its slot, and a position equal to the height puts it in
        // place. The state is read inside graphicsLayer, so moving the circle changes only the
        // layer.
        Box(
            modifier
                .size(thumbSize)
                .drawWithContent { drawContent() }
                .graphicsLayer { translationY = state.positionState.floatValue - size.height }
                .shadow(if (showShadow) padding else 0.dp, alignment, clip = true)
                .background(background, alignment)
        )
        {
            // The Boolean handed to the content lambda is checked itself, which the content treats
            // as refreshing. The switch fades over 100 ms.
            Crossfade(
                targetState = checked,
                animationSpec = tween(100),
                content = LoadingIndicatorContent(selectedColor, state),
            )
        }
    }

    @Composable internal fun DrawIndicator(state: ConnectionState, color: Color,
                                  modifier: Modifier,)
    {
        // One path is kept across draws; drawTriangle resets it before rebuilding it each time.
        val path = remember { Path().apply { fillType = PathFillType.EvenOdd } }
        val targetAlpha by remember(state) {
            derivedStateOf {
                // For example, position 50 with threshold 80 gives 0.3. Any position at or above
                // the threshold gives full opacity.
                if (state.positionState.floatValue < state.thresholdState.floatValue) 0.3f else 1f
            }
        }
        val alphaState = animateFloatAsState(targetAlpha, animationSpec)
        Canvas(modifier.semantics { })
        {
            // The bounds cover the whole canvas, so the circle's radius comes from the canvas
            // size.
            drawTriangle(this, path, Rect(Offset.Zero, size), color, alphaState.value, state.arrowValues)
        }
    }

    // Builds the arrow head at the right edge of the circle described by bounds and draws it rotated.
    internal fun drawTriangle(scope: DrawScope, path: Path, bounds: Rect, color: Color,
                              alpha: Float, values: ArrowValues)
    {
        with(scope)
        {
            // The path is reused, so without the reset each frame would add another triangle to
            // the old ones.
            path.reset()
            // Builds a downward-pointing triangle at the origin, arrowWidth*scale wide and
            // arrowHeight*scale tall. At scale 1 that is 10dp wide with its tip 5dp down at x =
            // 5dp.
            path.moveTo(0f, 0f)
            path.lineTo(arrowWidth.toPx() * values.scale, 0f)
            path.lineTo(arrowWidth.toPx() * values.scale / 2, arrowHeight.toPx() * values.scale)
            // For a 20x20dp canvas the radius is 10dp.
            val radius = min(bounds.width, bounds.height) / 2f
            val inset = arrowWidth.toPx() * values.scale / 2f
            // Centres the triangle on the circle's right edge and lowers it by half the track
            // thickness. For a 20dp canvas at scale 1, x runs from 15dp to 25dp and the top sits
            // at 11.25dp.
            path.translate(
                Offset(bounds.center.x + radius - inset, trackThickness.toPx() / 2f + bounds.center.y)
            )
            path.close()
            // DrawScope.rotate turns by degrees around the canvas centre, so the arrow travels
            // along the circle.
            rotate(values.rotation)
            {
                drawPath(path, color, alpha)
            }
        }
    }
}
