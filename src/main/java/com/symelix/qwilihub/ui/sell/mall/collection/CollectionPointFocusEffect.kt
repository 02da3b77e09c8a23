/*
 * Turns focus and keyboard events from the ViewModel into calls on the focus manager, the two
 * field focus requesters and the keyboard controller. All of these are supplied by the composable
 * that collects the event flow.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.symelix.qwilihub.common.compose.ScreenEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles focus and keyboard side-effects from the ViewModel.
 */
internal class CollectionPointFocusEffect(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val streetNumberNameFocusRequester: FocusRequester,
    private val suburbNameFocusRequester: FocusRequester
) : FlowCollector<ScreenEvent> {
    override suspend fun emit(value: ScreenEvent) {
        // Any ScreenEvent subtype not listed here is ignored. A RequestFocus whose fieldKey
        // matches neither string focuses nothing.
        when (value) {
            is ScreenEvent.MoveFocusDown -> focusManager.moveFocus(
                focusDirection = FocusDirection.Down
            )
            is ScreenEvent.ClearFocus -> focusManager.clearFocus()
            is ScreenEvent.RequestFocus -> when (value.fieldKey) {
                "STREET_NUMBER_NAME" -> streetNumberNameFocusRequester.requestFocus()
                "SUBURB_NAME" -> suburbNameFocusRequester.requestFocus()
            }
            is ScreenEvent.Keyboard -> when (value.hide) {
                // Only hide == true hides the keyboard and every other value shows it; a null
                // controller turns both calls into no-ops.
                true -> keyboardController?.hide()
                else -> keyboardController?.show()
            }
        }
    }
}
