/*
 * Applies screen events from a flow to the keyboard and focus: showing or hiding the soft
 * keyboard, clearing focus, focusing one of two text fields by key, or moving focus. Toast events
 * are accepted here but do nothing.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.symelix.qwilihub.common.compose.ScreenEvent
import kotlinx.coroutines.flow.FlowCollector

class CollectionPointScreenEventCollector(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val contactNumberFocusRequester: FocusRequester,
    private val suburbNameFocusRequester: FocusRequester
) : FlowCollector<ScreenEvent> {

    override suspend fun emit(value: ScreenEvent) {
        when (value) {
            is ScreenEvent.UpdateKeyboard -> {
                // The keyboard controller may be null, and then keyboard events are dropped.
                if (value.show) keyboardController?.show()
                else keyboardController?.hide()
            }
            is ScreenEvent.ClearFocus -> focusManager.clearFocus()
            is ScreenEvent.RequestFocus -> {
                // Only these two keys have a focus requester, so any other key is ignored.
                when (value.textFieldKey) {
                    "CONTACT_NUMBER" ->
                        contactNumberFocusRequester.requestFocus()
                    "SUBURB_NAME" ->
                        suburbNameFocusRequester.requestFocus()
                }
            }
            is ScreenEvent.MoveFocus -> value.moveFocus(focusManager)
            is ScreenEvent.ShowToast -> {}
        }
    }
}
