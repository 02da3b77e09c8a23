package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.symelix.qwilihub.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import app.address.DeliveryDetails

/**
 * Confirm returns deliveryDetails to the caller as the result. The message arguments must stay in
 * the same order as the placeholders in the string: time slot, contact number, then street.
 */
@Composable
fun OrderTypeConfirmationModal(
    deliveryDetails: DeliveryDetails,
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<DeliveryDetails>
) {
    // Outside taps and back presses do nothing here; only the two buttons respond.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            Button(onClick = { resultBackNavigator.c(deliveryDetails) }, content = {})
        },
        dismissButton = {
            Button(onClick = { navigator.f() }, content = {})
        },
        title = {
            Text(text = stringResource(R.string.collection_or_delivery_confirmation_title, deliveryDetails.orderType.name))
        },
        text = {
            Text(text = stringResource(R.string.collection_or_delivery_confirmation_message, deliveryDetails.timeSlot, deliveryDetails.contactNumber, deliveryDetails.streetNumberName))
        },
    )
}
