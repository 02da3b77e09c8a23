/*
 * Wraps Material's exposed dropdown. Whether the menu is open lives here, while the chosen option
 * lives in the caller's DropdownInputWrapper, so the field shows a new title only after the caller
 * stores the choice. The inner ExposedDropdownMenu call resolves to the box scope's member
 * function, not to this one.
 */
package com.symelix.qwilihub.common.compose

import androidx.annotation.StringRes
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * A read-only field that opens a list of options; picking one calls onOptionSelected with its text
 * and index. content draws after the field.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExposedDropdownMenu(
    modifier: Modifier = Modifier,
    @StringRes labelId: Int,
    options: List<String>,
    input: DropdownInputWrapper,
    onOptionSelected: (String?, Int) -> Unit,
    content: @Composable () -> Unit = {},
) {
    // remember keeps the open state across recompositions but not across configuration changes.
    var expanded by remember { mutableStateOf(false) }
    // Tapping the field toggles expanded through onExpandedChange; modifier goes to the box, not
    // to the field.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }, modifier = modifier) {
        // Read-only, so the empty onValueChange never matters and the text changes only through
        // input.
        OutlinedTextField(
            value = input.option.title,
            onValueChange = {},
            readOnly = true,
            label = { Text(stringResource(labelId)) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
            isError = input.errorId != null,
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The menu closes first, then onOptionSelected gets the text and its index, e.g.
            // picking the second of ["A", "B"] passes ("B", 1).
            options.forEachIndexed { index, option ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    onOptionSelected(option, index)
                }) { Text(option) }
            }
        }
    }
    // Placed after the box in the caller's layout, not inside the menu.
    content()
}
