/*
 * Draws one Tab for each label and reports clicks as passenger categories. Tab i is selected when
 * selectedTab.index equals i, and a click on it sends passengerTypes[i]. Labels, indexes and
 * passengerTypes must therefore share one order.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class TabsContent(
    private val tabs: List<String>,
    private val selectedTab: PassengerCategory,
    private val onTabChanged: (PassengerCategory) -> Unit,
    private val passengerTypes: List<PassengerCategory>,
) {

    @Composable
    operator fun invoke() {
        // With three labels, this runs for indexes 0, 1 and 2.
        repeat(tabs.size) { index ->
            val selected = selectedTab.index == index
            val onClick = { notifyTabSelected(passengerTypes, index, onTabChanged) }
            Tab(
                selected = selected,
                onClick = onClick,
                text = {
                    Text(
                        tabs[index],
                        color = if (selected) Color.White else Color.LightGray
                    )
                }
            )
        }
    }

}

private fun notifyTabSelected(
    passengerTypes: List<PassengerCategory>,
    index: Int,
    onTabChanged: (PassengerCategory) -> Unit,
) {
    // If passengerTypes is shorter than tabs, clicking a later tab throws
    // IndexOutOfBoundsException.
    onTabChanged(passengerTypes[index])
}
