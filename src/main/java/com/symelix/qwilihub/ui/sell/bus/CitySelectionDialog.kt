/*
 * Shows a modal dialog where the user picks a city from a scrollable list under a search field.
 * The dialog keeps no state of its own. The caller supplies the search text and the list, receives
 * every edit through onSearchTextChange, and is expected to filter the list itself. Tapping a row
 * reports the city together with the unchanged isOrigin flag and then asks the caller to dismiss.
 * The search field is focused when the dialog opens.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.bottomBorder
import com.symelix.qwilihub.data.local.entities.bus.City

/**
 * Every parameter has a default, so a caller such as the preview can pass only the list. isOrigin
 * is only passed through, which lets one dialog serve either end of a route.
 */
@Composable
fun CitySelectionDialog(
    onDismiss: () -> Unit = {},
    cities: List<City> = listOf(),
    onCitySelected: (city: City, isOrigin: Boolean) -> Unit = { _, _ -> },
    onSearchTextChange: (String) -> Unit = {},
    searchText: String = "",
    isOrigin: Boolean = false,
    onClearSearchText: () -> Unit = { }
) {
    // remember keeps the same requester across recompositions, so the request and the modifier on
    // the text field point at one object.
    val focusRequester = remember { FocusRequester() }

    // Back presses and outside taps only call onDismiss, so the dialog stays visible until the
    // caller stops composing it.
    Dialog(onDismissRequest = { onDismiss() }) {
        // Keyed on Unit, so focus is requested once when the dialog's content enters composition,
        // not on every recomposition. The dialog composes its content in its own window, later
        // than this function's own effects, so the request is made from inside that content.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        Card(
            modifier = Modifier
                .padding(vertical = 50.dp),
            shape = RoundedCornerShape(8.dp)
        ) {
            // Filling the card's height is what gives the list's weight(1f) real space to take
            // below the search field.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.white))
            ) {
                // The field shows only what the caller passes back as searchText, so an edit
                // appears only after the caller updates that value.
                TextField(
                    value = searchText,
                    onValueChange = onSearchTextChange,
                    modifier = Modifier
                        .background(colorResource(R.color.light_blue), RectangleShape)
                        .focusRequester(focusRequester)
                        .fillMaxWidth(),
                    placeholder = { Text("Search") },
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    trailingIcon = {
                        // Clear button only shown while there is text to clear
                        if (searchText.isNotEmpty()) {
                            // Clearing also goes through the caller, which is expected to reset
                            // searchText; the button then disappears because the text is empty.
                            IconButton(onClick = onClearSearchText) {
                                Icon(Icons.Default.Clear, contentDescription = null)
                            }
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent)
                )
                // weight(1f) gives the list whatever height the text field leaves, so long lists
                // scroll inside the card.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentPadding = PaddingValues(vertical = 16.dp),
                ) {
                    // Rows are built by index over the list from this composition; for example,
                    // three cities give indices 0 to 2.
                    items(cities.size) { item ->
                        val city = cities[item]
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .bottomBorder(
                                strokeWidth = 0.5.dp,
                                color = Color.LightGray
                            )
                            .clickable {
                                // The selection is reported before dismissal, so the caller has
                                // the city before it closes the dialog.
                                onCitySelected(city, isOrigin)
                                onDismiss()
                            }) {
                            // A city with a null name shows as a blank row that can still be
                            // tapped.
                            Text(
                                text = city.cityName ?: "",
                                modifier = Modifier.padding(8.dp),
                                color = Color.Black
                            )
                        }
                    }
                }
            }


        }
    }
}

@Preview
@Composable
fun CitySelectionDialogPreview() {
    // With the other defaults, typing and tapping do nothing, and the empty search text shows the
    // placeholder without a clear button.
    CitySelectionDialog(cities = listOf(
        City("Cape Town"),
        City("Durban"),
        City("ABC")
    ))
}
