/*
 * Builds the content of a passenger-type picker: a tab row for the passenger categories, then an
 * age dropdown, a wheelchair-access checkbox and cancel and done buttons. The class keeps no state
 * of its own. Every value it shows comes in through the constructor, and every user action goes
 * back out through a callback lambda. A change such as a new tab or ticked box therefore only
 * appears once the caller builds the content again with the new values.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.DropdownInputWrapper
import com.symelix.qwilihub.common.compose.ExposedDropdownMenu
import com.symelix.qwilihub.common.compose.InputWrapper

private typealias OnTabChanged = (PassengerCategory) -> Unit
private typealias OnAgeChanged = (String?, Int) -> Unit

private typealias WheelchairStateChanged = (Boolean) -> Unit

internal class PassengerTypeModalContent(
    private val onTabChanged: OnTabChanged,
    private val passengerTypes: List<PassengerCategory>,
    private val selectedTab: PassengerCategory,
    private val ageOptions: List<Int>,
    private val age: DropdownInputWrapper,
    private val onAgeChanged: OnAgeChanged,
    private val wheelchair: InputWrapper,
    private val wheelchairStateChanged: WheelchairStateChanged,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        Column {
            Tabs(onTabChanged, passengerTypes, selectedTab)
            Column(modifier = Modifier.padding(16.dp)) {
                // Adults have no age to pick
                if (selectedTab != PassengerCategory.ADULT) {
                    // Each age is formatted through a plural resource, with the same number used
                    // both to pick the plural form and as the format argument, so 1 and 5 can get
                    // different wording; the labels stay in ageOptions order.
                    val ages = ageOptions.map { pluralStringResource(R.plurals.age, it, it) }
                    // The trailing empty lambda passes a handler that does nothing.
                    ExposedDropdownMenu(
                        Modifier.fillMaxWidth(),
                        R.string.passenger_select_age,
                        ages,
                        age,
                        onAgeChanged
                    ) {}
                }
                // The spacer keeps a 16dp gap above the checkbox row even when the age dropdown is
                // left out for adults.
                Spacer(Modifier.height(16.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Weight 1f lets the label take all the width the checkbox leaves, which
                    // pushes the checkbox to the row's right edge.
                    Text(
                        stringResource(R.string.weelchair_access),
                        Modifier.weight(1f),
                        textAlign = TextAlign.Left,
                        style = MaterialTheme.typography.body1
                    )
                    // Comparing to true makes a null booleanValue show as unchecked; the new state
                    // goes straight to wheelchairStateChanged and is not stored here.
                    Checkbox(
                        checked = wheelchair.booleanValue == true,
                        onCheckedChange = { wheelchairStateChanged(it) }
                    )
                }
                // End arrangement right-aligns both buttons, with cancel placed to the left of
                // done.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    TextButton(onDismiss) { Text(stringResource(R.string.passenger_cancel)) }
                    TextButton(onConfirm) { Text(stringResource(R.string.passenger_done)) }
                }
            }

        }
    }

}
