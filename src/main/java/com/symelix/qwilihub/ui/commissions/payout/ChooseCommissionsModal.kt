/*
 * Shows a dialog asking the user to choose payout months, and its PROCEED button opens the
 * commissions payout screen.
 */
package com.symelix.qwilihub.ui.commissions.payout

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.destinations.CommissionsPayoutScreenDestination
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle

@Composable
@Destination(style = DestinationStyle.Dialog::class)
fun ChooseCommissionsModal(
    navigator: DestinationsNavigator
) {
    // Dismiss requests are ignored, and the button only navigates forward, so this dialog may stay
    // on the back stack.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            Button(onClick = {
                navigator.navigate(CommissionsPayoutScreenDestination)
            }) {
                Text(text = "PROCEED")
            }
        },
        text = {
            Text(text = "Please select months to receive payouts")
        }
    )
}
