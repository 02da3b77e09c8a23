/*
 * Shows the bank details produced by the payout form, for the user to confirm or go back and edit.
 * The details come from the view model's bankDetails flow. Confirm calls onConfirmClick, and a
 * true result from the sign-in screen calls updateBankDetails directly. Edit only pops back, so
 * the form reappears with its saved fields.
 */
package com.symelix.qwilihub.ui.commissions.payout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomOutlinedButton
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * Shows the captured bank details to confirm before they are sent.
 */
@Composable
fun ConfirmBankDetailsScreen(
    viewModel: ConfirmBankDetailsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<IdScreenDestination, Boolean>,
) {
    // Recomposes the three rows whenever bankDetails emits.
    val details by viewModel.bankDetails.collectAsState()
    // Only the navigator is passed, so this screen's view-model events are handled without a
    // snackbar host.
    ViewModelEventsEffect(viewModel.eventsFlow, navigator)
    // Back from signing in, the details are sent.
    resultRecipient.onNavResult { result ->
        if (result is NavResult.Value && result.value) viewModel.updateBankDetails()
    }
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = R.string.title_confirm_bank_details,
            )
        },
    ) { paddingValues ->
        val state = viewModel.uiState
        // Loading replaces the whole body with a progress indicator.
        if (state is UiState.Loading) return@Scaffold ProgressIndicator()
        // On Error the dialog is drawn while the details and buttons are still composed beneath
        // it.
        if (state is UiState.Error) ErrorDialog(message = state.message)
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            Column(
                modifier = Modifier.weight(1f).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                DetailRow(stringResource(R.string.bank_name), details.bank_name)
                DetailRow(stringResource(R.string.account_holder), details.account_holder)
                DetailRow(stringResource(R.string.account_number), details.account_number)
            }
            // Confirm goes through onConfirmClick; the sign-in result path calls updateBankDetails
            // instead.
            CustomButton(
                onClick = { viewModel.onConfirmClick() },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                buttonLabel = stringResource(R.string.confirm)
            )
            // Edit does not touch the view model; it only returns to the previous screen.
            CustomOutlinedButton(
                onClick = { navigator.popBackStack() },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                buttonLabel = stringResource(R.string.edit)
            )
        }
    }
}

/**
 * Draws a small label above its bold value, with bottom padding to separate one pair from the
 * next; both Texts land in the caller's Column.
 */
@Composable
private fun DetailRow(label: String, value: String) {
    Text(text = label, style = MaterialTheme.typography.caption)
    Text(text = value, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 8.dp))
}
