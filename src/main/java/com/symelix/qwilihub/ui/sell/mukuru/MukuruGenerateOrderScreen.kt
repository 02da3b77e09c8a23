/*
 * Shows how a customer gets a Mukuru order number, then sends the agent on to pay it. It draws an
 * instruction text, the configured link as a button, payment instructions and a Pay button that
 * opens MukuruScreen. The link is read from MukuruGenerateOrderViewModel.mukuruLink as Compose
 * state, so the screen redraws when the configuration arrives or changes.
 */
package com.symelix.qwilihub.ui.sell.mukuru

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.destinations.MukuruScreenDestination
import com.symelix.qwilihub.ui.sell.SellButton
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * How the customer generates a Mukuru order number (the configured link), then on to paying it.
 */
@Destination
@Composable
fun MukuruGenerateOrderScreen(
    viewModel: MukuruGenerateOrderViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator
) {
    // Starts as the flow's current value, which is an empty string until the configuration has
    // emitted, so the link button is absent on the first frames.
    val mukuruLink by viewModel.mukuruLink.collectAsState()
    val context = LocalContext.current
    SellScaffold(drawerState, navigator, R.string.title_mukuru) {
        Text(
            text = stringResource(R.string.mukuru_link_instruction),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        // A blank value, whether the key is missing or holds only whitespace, hides the button, so
        // an empty URI is never launched.
        if (mukuruLink.isNotBlank()) {
            TextButton(onClick = {
                try {
                    // Trimming drops surrounding spaces and any line break the view model made
                    // from a trailing escaped newline, which would otherwise end up inside the
                    // parsed URI. The button text still shows the untrimmed value.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mukuruLink.trim())))
                } catch (e: ActivityNotFoundException) {
                    // No browser: the link stays readable on the button.
                }
            }) { Text(text = mukuruLink) }
        }
        Text(
            text = stringResource(R.string.mukuru_payment_instructions),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        SellButton(R.string.pay) { navigator.navigate(MukuruScreenDestination) }
    }
}
