/*
 * Shows a dialog that confirms bank details were saved and sends true back to the calling screen
 * when DONE is tapped. The destination is styled as a dialog, and the only way to close it is the
 * button.
 */
package com.symelix.qwilihub.ui.commissions.payout

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle

@Composable
@Destination(style = DestinationStyle.Dialog::class)
fun BankDetailsSuccessModal(
    resultBackNavigator: ResultBackNavigator<Boolean>
) {
    // The empty onDismissRequest ignores outside taps and back presses, so a result is only ever
    // returned through the button.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            Button(onClick = {
                resultBackNavigator.navigateBack(
                    result = true
                )
            }) {
                Text(text = "DONE")
            }
        },
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The contentDescription is null, so accessibility services skip the icon and rely
                // on the title text next to it. The 45 degree rotation tilts the check mark.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.rotate(45f)
                )
                Spacer(modifier = Modifier.width(15.dp))
                Text(text = "Bank Details added")
            }
        },
        text = {
            Text(text = "You have successfully added your bank account details")
        }
    )
}
