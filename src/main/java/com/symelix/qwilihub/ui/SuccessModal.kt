/*
 * Shows an alert with a fixed success title and the caller's message. Its done button closes the
 * modal by popping the current destination off the navigator's back stack.
 */
package com.symelix.qwilihub.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.symelix.qwilihub.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun SuccessModal(
    successMessage: String,
    navigator: DestinationsNavigator
) {
    AlertDialog(
        // The dialog can only be left through the confirm button
        onDismissRequest = {},
        confirmButton = {
            Button(onClick = { navigator.popBackStack() }) {
                Text(text = stringResource(R.string.done))
            }
        },
        title = { Text(text = stringResource(R.string.success)) },
        text = { Text(successMessage) }
    )
}
