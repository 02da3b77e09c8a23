/*
 * Applies keyboard and focus events from a flow to Compose controllers. Showing or hiding the
 * keyboard is skipped when no keyboard controller is available, and ShowToast does nothing here.
 * RequestFocus only acts on the exact keys "ID_NUMBER" and "PHONE", each tied to its own focus
 * requester; any other key requests no focus.
 */
package com.symelix.qwilihub.ui.authentication

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.symelix.qwilihub.common.compose.ScreenEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenEventCollector(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val idNumberFocusRequester: FocusRequester,
    private val phoneFocusRequester: FocusRequester,
) : FlowCollector<ScreenEvent> {

    override suspend fun emit(value: ScreenEvent) {
        when (value) {
            is ScreenEvent.ShowToast -> {
            }
            is ScreenEvent.UpdateKeyboard -> {
                if (value.show) {
                    keyboardController?.show()
                } else {
                    keyboardController?.hide()
                }
            }
            is ScreenEvent.ClearFocus -> {
                focusManager.clearFocus()
            }
            is ScreenEvent.RequestFocus -> {
                when (value.textFieldKey) {
                    "ID_NUMBER" -> {
                        idNumberFocusRequester.requestFocus()
                    }
                    "PHONE" -> {
                        phoneFocusRequester.requestFocus()
                    }
                }
            }
            is ScreenEvent.MoveFocus -> {
                // moveFocus reports whether focus moved, but the result is dropped, so a move with
                // no target fails silently.
                focusManager.moveFocus(value.focusDirection)
            }
        }
    }
}
