/*
 * A sealed set of UI commands that a screen can match exhaustively; this ShowToast holds a string
 * resource id, unlike the text-carrying ShowToast in common.
 */
package com.symelix.qwilihub.common.compose

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Focus and keyboard requests from a view model to its screen's text fields.
 */
sealed class ScreenEvent {
    data class ShowToast(val messageId: Int) : ScreenEvent()
    data class UpdateKeyboard(val show: Boolean) : ScreenEvent()
    data object ClearFocus : ScreenEvent()

    /**
     * textFieldKey names the field, e.g. "PHONE"; each screen maps its keys to its FocusRequesters.
     */
    data class RequestFocus(val textFieldKey: String) : ScreenEvent()

    data class MoveFocus(val focusDirection: FocusDirection = FocusDirection.Down) : ScreenEvent() {
        /**
         * Defaults to Down, the next field below; FocusManager.moveFocus returns false when no
         * focusable field lies that way.
         */
        fun moveFocus(focusManager: FocusManager) = focusManager.moveFocus(focusDirection)
    }
}
