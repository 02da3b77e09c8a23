/*
 * Builds Material alert dialogs for Compose: a two-button dialog, a dialog with up to three
 * buttons in one row, and an error dialog. The two CustomAlertDialog overloads keep no state, so
 * the caller decides when to compose them and must stop doing so from its callbacks. ErrorDialog
 * keeps its own remembered visibility flag, which errorDialogDismiss clears before running the
 * caller's callback.
 */
@file:JvmName("DialogKt")

package com.symelix.qwilihub.common.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CustomAlertDialog(
    title: String = "",
    description: String = "",
    confirmButtonLabel: String = "",
    dismissButtonLabel: String = "",
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = onConfirm) {
                Text(confirmButtonLabel)
            }
        },
        dismissButton = {
            if (dismissButtonLabel.isNotEmpty()) {
                // The dismiss button appears only when its label is non-empty, but a back press or
                // an outside tap still calls onDismiss through onDismissRequest.
                Button(onClick = onDismiss) {
                    Text(dismissButtonLabel)
                }
            }
        },
        title = { Text(title) },
        text = { Text(description) }
    )
}

@Composable
fun CustomAlertDialog(
    title: String = "",
    description: String = "",
    negativeButtonLabel: String = "",
    neutralButtonLabel: String = "",
    positiveButtonLabel: String = "",
    onNegative: () -> Unit = {},
    onNeutral: () -> Unit = {},
    onPositive: () -> Unit = {},
) {
    // Back press or outside tap runs onNegative, even when the negative button is hidden.
    AlertDialog(
        onDismissRequest = onNegative,
        buttons = {
            Row(
                modifier = Modifier.padding(all = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // An empty label hides the button, so passing only positiveButtonLabel gives a
                // one-button dialog.
                if (negativeButtonLabel.isNotEmpty()) {
                    Button(onClick = onNegative) {
                        Text(negativeButtonLabel)
                    }
                }
                if (neutralButtonLabel.isNotEmpty()) {
                    Button(onClick = onNeutral) {
                        Text(neutralButtonLabel)
                    }
                }
                // The positive button is always shown, even with an empty label.
                Button(onClick = onPositive) {
                    Text(positiveButtonLabel)
                }
            }
        },
        title = { Text(title) },
        text = { Text(description) }
    )
}

@Composable
fun ErrorDialog(
    message: String,
    onDialogDismissed: () -> Unit = { },
) {
    // The flag survives recomposition and starts true each time ErrorDialog enters composition, so
    // after dismissal it stays hidden until this call site leaves and re-enters composition.
    val show = remember { mutableStateOf(true) }
    if (show.value) {
        AlertDialog(
            onDismissRequest = {
                errorDialogDismiss(show, onDialogDismissed)
            },
            confirmButton = {
                Button(
                    onClick = {
                        errorDialogDismiss(show, onDialogDismissed)
                    }
                ) {
                    Text(
                        text = "Okay"
                    )
                }
            },
            title = {
                Text(
                    text = "Whoops!"
                )
            },
            text = {
                Text(
                    text = message
                )
            }
        )
    }
}

private fun errorDialogDismiss(
    show: MutableState<Boolean>,
    onDismiss: () -> Unit,
) {
    // The flag is cleared before the callback runs, so the dialog is gone on the next
    // recomposition whatever the callback does.
    show.value = false
    onDismiss()
}
