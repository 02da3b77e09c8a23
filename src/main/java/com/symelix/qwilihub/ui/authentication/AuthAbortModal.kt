/*
 * Shows an alert dialog that reports a failed authentication step with the given message, and its
 * only button pops the navigator's back stack.
 */
package com.symelix.qwilihub.ui.authentication

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.symelix.qwilihub.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun AuthAbortModal(
    abortMessage: String,
    navigator: DestinationsNavigator
) {
    // The dismiss request does nothing, so tapping outside or pressing back leaves the dialog
    // shown and the button is the only way out.
    AlertDialog(
            onDismissRequest = { /*NOOP*/ },
            confirmButton = {
                Button(onClick = { navigator.popBackStack() }) {
                    Text(stringResource(R.string.starting_over))
                }
            },
            title = {
                Text(stringResource(R.string.we_re_sorry_something_went_wrong))
            },
            text = {
                Text(abortMessage)
            }
    )
}
