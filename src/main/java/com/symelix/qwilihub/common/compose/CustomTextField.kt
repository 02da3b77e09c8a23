/*
 * Draws an outlined text field whose text and error state come from an InputWrapper, with an
 * optional caption and an error message stacked below it in a column. The field keeps no text of
 * its own: each edit goes to onValueChange, and the caller must pass back a new InputWrapper for
 * the typed text to appear. Any IME action calls onImeKeyAction, and a Tab key press moves focus
 * to the next field down.
 */
package com.symelix.qwilihub.common.compose

import android.view.KeyEvent
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * The modifier has no default, so every caller must pass one. It is applied only to the text
 * field, not to the surrounding column.
 */
@Composable
fun CustomTextField(
    modifier: Modifier,
    inputWrapper: InputWrapper,
    @StringRes labelResId: Int,
    @StringRes supportingTextResId: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onValueChange: (String) -> Unit,
    onImeKeyAction: () -> Unit,
    shape: Shape = MaterialTheme.shapes.small,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // The focus manager is read during composition so that the key handler can still use it later,
    // when a key event arrives.
    val localFocusManager = LocalFocusManager.current
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        OutlinedTextField(
            value = inputWrapper.value,
            onValueChange = { onValueChange(it) },
            modifier = modifier
                .onPreviewKeyEvent {
                    // Tab moves focus to the next field instead of being typed
                    if (it.key == Key.Tab && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                        // Only ACTION_DOWN is acted on, so one Tab press moves focus once and not
                        // again on key release.
                        localFocusManager.moveFocus(FocusDirection.Down)
                        // Returning true consumes the event, so no tab character is inserted into
                        // the text.
                        true
                    } else {
                        // All other keys pass through to normal text input.
                        false
                    }
                },
            enabled = enabled,
            readOnly = false,
            label = { Text(stringResource(labelResId)) },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = inputWrapper.errorId != null,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = remember {
                // The onAny callback handles every IME action the same way, whether it is Done,
                // Next or Search.
                KeyboardActions(
                    onAny = { onImeKeyAction() }
                )
            },
            singleLine = singleLine,
            minLines = 1,
            shape = shape,
            colors = colors
        )

        // The caption is shown whenever an id is given, even while an error message is also
        // showing below it.
        if (supportingTextResId != null)
            Text(
                text = stringResource(supportingTextResId),
                modifier = Modifier.padding(start = 16.dp),
                style = MaterialTheme.typography.caption
            )

        // This uses the same test as isError, so the red outline and the error message always
        // appear together.
        if (inputWrapper.errorId != null)
            Text(
                text = stringResource(inputWrapper.errorId),
                modifier = Modifier.padding(start = 16.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption
            )
    }
}
