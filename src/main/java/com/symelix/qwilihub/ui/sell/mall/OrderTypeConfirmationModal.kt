/*
 * Shows a confirmation dialog for the chosen order type. Continue hands the same DeliveryDetails
 * back to the previous destination through resultBackNavigator, while Cancel pops the back stack
 * and returns no result. The title and message fill string resources with the order type's enum
 * name, the time slot, the contact number and the street.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.symelix.qwilihub.R

/**
 * Button labels are kept in separate RowScope composables so they can be passed as the Button
 * content lambdas below.
 */
@Composable
public fun RowScope.cancelButtonContent() {
  Text(stringResource(R.string.cancel))
}

@Composable
public fun RowScope.continueButtonContent() {
  Text(stringResource(R.string.text_continue))
}

@Composable
fun OrderTypeConfirmationModal(
    deliveryDetails: DeliveryDetails,
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<DeliveryDetails>
) {
    // onDismissRequest does nothing, so a back press or a tap outside leaves the dialog open. Only
    // the Continue or Cancel button leaves it.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            Button(onClick = { resultBackNavigator.navigateBack(deliveryDetails) }, content = { continueButtonContent() })
        },
        dismissButton = {
            Button(onClick = { navigator.popBackStack() }, content = { cancelButtonContent() })
        },
        title = {
            Text(text = stringResource(R.string.collection_or_delivery_confirmation_title, deliveryDetails.orderType.name))
        },
        text = {
            Text(text = stringResource(R.string.collection_or_delivery_confirmation_message, deliveryDetails.timeSlot, deliveryDetails.contactNumber, deliveryDetails.streetNumberName))
        },
    )
}
