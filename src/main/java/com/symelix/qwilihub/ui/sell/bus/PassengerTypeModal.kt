/*
 * Shows a dialog where a passenger category, age and wheelchair need are chosen for a bus sale.
 * The composables hold no state of their own: the caller owns the age, wheelchair and selected-tab
 * values and updates them through the callbacks, which the modal passes on to
 * PassengerTypeModalContent. Tabs renders the category tab row and marks selectedTab with a white
 * underline.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.symelix.qwilihub.common.compose.DropdownInputWrapper
import com.symelix.qwilihub.common.compose.InputWrapper

@Composable
fun PassengerTypeModal(
        age: DropdownInputWrapper = DropdownInputWrapper(),
        ageOptions: List<Int> = emptyList(),
        onAgeChanged: (key: String?, value: Int) -> Unit = { _: String?, _: Int -> },
        wheelchair: InputWrapper = InputWrapper(),
        wheelchairStateChanged: (Boolean) -> Unit = { },
        passengerTypes: List<PassengerCategory>,
        selectedTab: PassengerCategory = PassengerCategory.ADULT,
        onTabChanged: (PassengerCategory) -> Unit = { },
        onDismiss: () -> Unit,
        onConfirm: () -> Unit) {
    // Platform default width is turned off, so the card's padding and content width decide how
    // wide the dialog is.
    Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Card(
                modifier = Modifier
                        .padding(30.dp)
                        .wrapContentWidth()
                        .animateContentSize(),
                shape = RoundedCornerShape(16.dp),
        ) {
            // The call yields a composable function, and the trailing parentheses invoke it at
            // once inside the card.
            PassengerTypeModalContent(
                    onTabChanged, passengerTypes, selectedTab, ageOptions, age,
                    onAgeChanged, wheelchair, wheelchairStateChanged, onDismiss, onConfirm
            )()
        }
    }
}

@Composable
fun Tabs(
        onTabChange: (PassengerCategory) -> Unit = { },
        passengerTypes: List<PassengerCategory>,
        selectedTab: PassengerCategory,
) {
    val tabs = passengerTypes.map{it.displayName}
    // Both the selected index and the indicator lookup use selectedTab.index, so that index must
    // be a valid position in passengerTypes, or the tabPositions lookup fails.
    TabRow(
            selectedTabIndex = selectedTab.index,
            indicator = { tabPositions ->
                with(TabRowDefaults) {
                    Indicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab.index]),
                            height = 4.dp,
                            color = Color.White,
                    )
                }
            },
    ) {
        // Tab labels are the display names, in the same order as passengerTypes.
        TabsContent(tabs, selectedTab, onTabChange, passengerTypes)()
    }
}
