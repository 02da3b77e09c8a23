/*
 * Shows an error dialog whose one button pops the back stack, and falls back to the localized
 * error title when the title is null or empty.
 */
package com.symelix.qwilihub.common.compose

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.ifNullOrEmpty
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun ErrorModal(message: String, title: String? = null, navigator: DestinationsNavigator) {
    // Read in composable scope so that the fallback lambda below can use it.
    val errorTitle = stringResource(R.string.error)

    // Dismiss requests are ignored, so only the OK button closes it.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            Button(
                onClick = {
                    navigator.popBackStack()
                }
            ) {
                Text("OK")
            }
        },
        title = {
            Text(
                title.ifNullOrEmpty { errorTitle }
            )
        },
        text = {
            Text(message)
        }
    )
}
