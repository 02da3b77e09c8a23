/*
 * A stateless suggestion field: the caller owns both the text and the options, gets each keystroke
 * through onInputChanged and decides which options to pass back. The list therefore changes only
 * when the caller recomposes with a new one. The field, its error text and the suggestions stack
 * in one column.
 */
package com.symelix.qwilihub.common.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.common.UiOption

/**
 * A text field whose suggestions (options, found by the caller from the typed text) are listed
 * under it; tapping one hands it to onOptionSelected.
 */
@Composable
fun AutocompleteTextField(
    modifier: Modifier = Modifier,
    input: InputWrapper,
    @StringRes placeholderStringId: Int,
    @StringRes hintStringId: Int,
    onInputChanged: (String) -> Unit,
    options: List<UiOption>,
    onClearClicked: () -> Unit,
    onOptionSelected: (UiOption) -> Unit,
    onKeyboardAction: KeyboardActionScope.() -> Unit = {},
    leadingIcon: @Composable () -> Unit = {},
) {
    // modifier styles only the text field, not this column, so the suggestions ignore it.
    Column {
        // The shown text comes from input, so a keystroke appears only after the caller stores it
        // and recomposes.
        OutlinedTextField(
            value = input.value,
            onValueChange = onInputChanged,
            modifier = modifier,
            label = { Text(stringResource(placeholderStringId)) },
            placeholder = { Text(stringResource(hintStringId)) },
            leadingIcon = leadingIcon,
            trailingIcon = {
                if (input.value.isNotEmpty()) {
                    // The clear button shows only while there is text; emptying input is left to
                    // onClearClicked.
                    IconButton(onClick = onClearClicked) { Icon(Icons.Filled.Clear, contentDescription = null) }
                }
            },
            isError = input.errorId != null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = onKeyboardAction),
        )
        // The same errorId that sets isError also supplies the message shown under the field.
        input.errorId?.let {
            Text(stringResource(it), color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
        }
        // Every option passed is drawn, without scrolling or a cap, and an empty list draws
        // nothing; tapping one leaves the text as it is unless onOptionSelected changes it.
        options.forEach { option ->
            Text(
                text = option.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onOptionSelected(option) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}
