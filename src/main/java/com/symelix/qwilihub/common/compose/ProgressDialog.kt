/*
 * A blocking progress dialog driven only by isVisible: the caller shows it by passing true and
 * closes it by recomposing with false.
 */
package com.symelix.qwilihub.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * A modal spinner with a message while isVisible; it can't be dismissed, the work ends it.
 */
@Composable
fun ProgressDialog(isVisible: Boolean, message: String) {
    // Returning early drops the Dialog from composition, which is what closes it.
    if (!isVisible) return
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // The white rounded background is drawn before the padding, so the 24 dp inset lies inside
        // the card.
        Row(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The indeterminate spinner sits 16 dp before the message, and both are centred
            // vertically.
            CircularProgressIndicator()
            Text(message)
        }
    }
}
