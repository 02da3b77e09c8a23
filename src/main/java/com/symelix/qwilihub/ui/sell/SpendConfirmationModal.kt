/*
 * Shows a dialog asking the user to confirm a spend, with the passed-in text as its body. When the
 * user is not logged in, Spend opens the login or register screen and removes this dialog from the
 * back stack, so the caller gets no result. When logged in, Spend returns true through the result
 * navigator. Just Browsing pops the dialog with no result, and the dialog's own dismiss request
 * does nothing.
 */
package com.symelix.qwilihub.ui.sell

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.destinations.LoginOrRegisterScreenDestination
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

@Destination
@Composable
fun SpendConfirmationModal(
    confirmationText: String,
    preferences: Preferences,
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<Boolean>
) {
    AlertDialog(
        onDismissRequest = remember { {} },
        confirmButton = {
            Button(onClick = {
                if (!preferences.isLoggedIn()) {
                    navigator.navigate(LoginOrRegisterScreenDestination(false)){
                        // Because the pop is inclusive, this modal is removed as well, so leaving
                        // the login screen does not reopen it.
                        popUpTo(SpendConfirmationModalDestination.route){
                            inclusive = true
                        }
                    }
                }
                else resultBackNavigator.navigateBack(result = true)
            }) { Text("Spend") }
        },
        dismissButton = {
            Button(onClick = {navigator.popBackStack()}) { Text("Just Browsing") }
        },
        title = { Text("Are you about to spend some SYMELIX?") },
        text = {
            Text(confirmationText)
        }
    )
}
