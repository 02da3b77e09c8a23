package app.ui.compose

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

// Places the second child horizontally centered, straddling the bottom edge of the first.
class CenteredRowPlacer(
    val first: Placeable,
    val second: Placeable,
    val constraints: Constraints
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            first.place(0, 0)

            val maxWidth = constraints.maxWidth
            val xPos = (maxWidth - second.width) / 2
            // For maxWidth 100 and second width 40, x is 30. For first height 50 and second height
            // 20, y is 40.
            val yPos = first.height - second.height / 2

            second.place(xPos, yPos)
        }
    }
}
