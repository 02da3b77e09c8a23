/*
 * Shows the card deposit result as a dialog with a title and a message. Done pops the navigator's
 * back stack. When requestSave is true, a second button opens the payment details screen.
 */
package com.symelix.qwilihub.ui.deposit.card

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.symelix.qwilihub.R
import com.symelix.qwilihub.destinations.PaymentDetailsScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun CardDepositModal(
    title: String,
    message: String,
    requestSave: Boolean,
    navigator: DestinationsNavigator
) {
    // The empty dismiss handler means tapping outside or pressing back leaves the dialog open, so
    // only the buttons close it.
    AlertDialog(
        onDismissRequest = { },
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = {
            Button(
                onClick = { navigator.popBackStack() }
            ) {
                Text(stringResource(R.string.done))
            }
        },
        dismissButton = if (!requestSave) null else {
            {
                // This button exists only when requestSave is true. It pushes the payment details
                // screen without popping the current one.
                Button(
                    onClick = {
                        navigator.navigate(PaymentDetailsScreenDestination())
                    }
                ) {
                    Text(stringResource(R.string.save_card))
                }
            }
        }
    )
}
