/*
 * Lays out the first two children so the second sits below the first, centered and partly
 * overlapping it. The layout takes the full maximum width, and its height is stretched just enough
 * to fit the overhanging part of the second child.
 */
package com.symelix.qwilihub.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
fun OverlappingBoxes(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Layout(
        modifier = modifier,
        content = content
    ) { measurables, constraints ->
        val frontBox = measurables[0]
        val backBox = measurables[1]
        // Minimums are dropped so each child may measure smaller than the parent's minimum instead
        // of being stretched to it.
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val frontBoxPlaceable = frontBox.measure(childConstraints)
        val backBoxPlaceable = backBox.measure(childConstraints)
        // The second box is centered horizontally and overlaps the bottom edge of the first by half its height.
        layout(
            constraints.maxWidth,
            frontBoxPlaceable.height + backBoxPlaceable.height.div(2)
        ) {
            frontBoxPlaceable.placeRelative(
                x = 0,
                y = 0
            )
            // Example: a front child 100 tall, and a back child 40 tall and 100 wide, in width
            // 300, give a layout height of 120 and place the back child at x 100, y 80.
            backBoxPlaceable.placeRelative(
                x = (constraints.maxWidth - backBoxPlaceable.width).div(2),
                y = frontBoxPlaceable.height - backBoxPlaceable.height.div(2)
            )
        }
    }
}
