/*
 * Lays out two children so that the second hangs centred across the first child's bottom edge, and
 * hands placement to CenteredRowPlacer.
 */
package app.ui.compose

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object RowMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // Only the first two measurables are measured: fewer than two throws, and any further ones
        // are never measured or placed.
        val firstPlaceable = measurables[0].measure(constraints = childConstraints)
        val secondPlaceable = measurables[1].measure(constraints = childConstraints)
        val layoutWidth = constraints.maxWidth
        val secondHeight = secondPlaceable.height
        val topHeight = firstPlaceable.height
        // Only half of the second child sits below the first: heights 100 and 40 give 120, and the
        // placer puts the second child at y 80.
        val layoutHeight =  topHeight  + secondHeight / 2

        return layout(
            width = layoutWidth,
            height = layoutHeight,
            alignmentLines = emptyMap(),

            placementBlock = CenteredRowPlacer(
                first = firstPlaceable,
                second = secondPlaceable,
                constraints = constraints
            )
        )
    }
}
