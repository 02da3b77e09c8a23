/*
 * Dialog destination style that ignores back presses and outside taps, so only the dialog's own
 * controls close it.
 */
package com.symelix.qwilihub.ui

import androidx.compose.ui.window.DialogProperties
import com.ramcosta.composedestinations.spec.DestinationStyle

object NonDismissableDialog : DestinationStyle.Dialog {
    override val properties = DialogProperties(
        dismissOnBackPress = false,
        dismissOnClickOutside = false
    )
}
