package com.symelix.qwilihub.ui.deposit.card

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.destinations.PaymentDetailsScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun CardDepositModal(
    title: String,
    message: String,
    showDismissButton: Boolean,
    navigator: DestinationsNavigator
) {
    // With an empty onDismissRequest, tapping outside or pressing back leaves the dialog showing,
    // so only a button closes it.
    AlertDialog(
        onDismissRequest = { },
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = {
            Button(
                onClick = { navigator.popBackStack() }
            ) {

            }
        },
        dismissButton = if (!showDismissButton) null else {
            {
                // Pushes the payment details screen, so the current screen stays on the back
                // stack.
                Button(
                    onClick = {
                        navigator.navigate(PaymentDetailsScreenDestination())
                    }
                ) {

                }
            }
        }
    )
}
