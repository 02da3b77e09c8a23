/*
 * Two overloads for phone input. The first puts a fixed-width country-code field beside the number
 * field and hands each edit to its own callback, while the caller holds both values. The second is
 * a single number field with an extra validity flag. Both show the error text from the resource id
 * in the InputWrapper under the fields.
 */
package com.symelix.qwilihub.common.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * A phone number in two fields: the country calling code (e.g. "27", shown after a "+") and the
 * number. modifier goes to the number field, so focus requests reach it; enableError shows the
 * number's errorId under it.
 */
@Composable
fun PhoneNumberField(
    selectedString: String,
    onChangeValue: (String) -> Unit,
    modifier: Modifier = Modifier,
    @StringRes placeHolder: Int,
    textFieldValue: InputWrapper,
    onTextFieldValueChanged: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
    keyboardActions: KeyboardActionScope.() -> Unit = {},
    enableError: Boolean = true,
    enabled: Boolean = true,
) {
    Column {
        // The code field is 88 dp wide and the number field's width comes only from modifier, with
        // 8 dp between them.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The "+" is a leading icon, not part of the value, so selectedString holds just the
            // code; this field has no error state or keyboard actions.
            OutlinedTextField(
                value = selectedString,
                onValueChange = onChangeValue,
                modifier = Modifier.width(88.dp),
                enabled = enabled,
                leadingIcon = { Text("+") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            // Both onDone and onNext run keyboardActions, so it fires for whichever of the two
            // ImeActions the caller puts in keyboardOptions; enabled greys out both fields
            // together.
            OutlinedTextField(
                value = textFieldValue.value,
                onValueChange = onTextFieldValueChanged,
                modifier = modifier,
                enabled = enabled,
                label = { Text(stringResource(placeHolder)) },
                isError = enableError && textFieldValue.errorId != null,
                singleLine = true,
                keyboardOptions = keyboardOptions,
                keyboardActions = KeyboardActions(onDone = keyboardActions, onNext = keyboardActions),
            )
        }
        // With enableError false, errorId neither turns the field red nor shows text, though the
        // wrapper still holds it.
        if (enableError) {
            textFieldValue.errorId?.let {
                Text(
                    text = stringResource(it),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

/**
 * A local number alone (no country code), e.g. a contact number; isNumberValid false marks it.
 */
@Composable
fun PhoneNumberField(
    modifier: Modifier = Modifier,
    @StringRes labelStringId: Int,
    input: InputWrapper,
    onInputChanged: (String) -> Unit,
    onDone: KeyboardActionScope.() -> Unit = {},
    isNumberValid: Boolean = true,
) {
    Column {
        // isError is true when isNumberValid is false or errorId is set, but only errorId shows a
        // message: an invalid number with no id gives a red outline and no text.
        OutlinedTextField(
            value = input.value,
            onValueChange = onInputChanged,
            modifier = modifier,
            label = { Text(stringResource(labelStringId)) },
            isError = !isNumberValid || input.errorId != null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = onDone),
        )
        // Unlike the first overload, this one has no switch to hide the message.
        input.errorId?.let {
            Text(stringResource(it), color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
        }
    }
}
