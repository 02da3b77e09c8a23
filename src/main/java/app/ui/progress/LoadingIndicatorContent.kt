/*
 * Supplies composable lambdas for the indicator's slot. The first, given the Boolean from
 * ToggleChip's Crossfade, shows a spinner or the arrow at the same size. The second wraps optional
 * content with a content color and keeps showing the last non-null content across recompositions.
 */
package app.ui.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.payments.y_2

// Content shown inside the indicator: a spinner while refreshing, otherwise the arrow.
internal fun LoadingIndicatorContent(color: Color, state: ConnectionState): @Composable (Boolean) -> Unit =
    { refreshing ->
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center)
        {
            // (7.5dp + 2.5dp) * 2 = 20dp. Both the spinner and the arrow canvas use this size, so
            // switching between them never resizes the slot.
            val thumb = (IndicatorComponents.strokeWidth + IndicatorComponents.trackThickness) * 2
            if (refreshing)
            {
                // The spinner's stroke is the track thickness, 2.5dp.
                CircularProgressIndicator(
                    modifier = Modifier.size(thumb),
                    color = color,
                    strokeWidth = IndicatorComponents.trackThickness,
                )
            } else
            {
                IndicatorComponents.DrawIndicator(state, color, Modifier.size(thumb))
            }
        }
    }

// Keeps the last non-null content and shows it centered.
internal fun LoadingIndicatorContent(content: (@Composable () -> Unit)?, color: Color): @Composable y_2.() -> Unit =
    {
        val slotContent: (@Composable () -> Unit)? = if (content != null)
        {
            { CompositionLocalProvider(LocalContentColor provides color, content) }
        } else
        {
            // No content gives no wrapper, and the remembered slot below is then left as it was.
            null
        }
        val slot = remember { mutableStateOf(slotContent) }
        if (slotContent != null)
        {
            // Only non-null content replaces the slot. When content later turns null, the previous
            // content keeps showing.
            slot.value = slotContent
        }
        Box(Modifier, contentAlignment = Alignment.Center)
        {
            // Nothing is drawn until non-null content has been seen at least once.
            slot.value?.invoke()
        }
    }
