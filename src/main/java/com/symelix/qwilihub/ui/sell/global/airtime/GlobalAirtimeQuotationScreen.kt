/*
 * Shows the airtime quote handed on from the airtime and data form and lets the user buy it. Every
 * value comes from GlobalAirtimeQuotationViewModel. Buy calls onBuyClick, and the results of the
 * ID screen and the spend confirmation modal lead back into the view model. SpendResultEffect
 * reacts to uiState; its message lambda yields the state's message only when isSuccess is set.
 */
package com.symelix.qwilihub.ui.sell.global.airtime

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.destinations.GlobalAirtimeQuotationScreenDestination
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.ui.sell.CollectViewModelEvents
import com.symelix.qwilihub.ui.sell.SellButton
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.symelix.qwilihub.ui.sell.SpendOptions
import com.symelix.qwilihub.ui.sell.SpendResultEffect
import com.symelix.qwilihub.ui.sell.TransactionFee
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * The international airtime quote: what the recipient gets and what it costs; Buy confirms it.
 */
@Destination
@Composable
fun GlobalAirtimeQuotationScreen(
    viewModel: GlobalAirtimeQuotationViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navController: DestinationsNavigator,
    idScreenResultRecipient: ResultRecipient<IdScreenDestination, Boolean>,
    amountConfirmationModalResultRecipient: ResultRecipient<SpendConfirmationModalDestination, Boolean>,
) {
    val quote by viewModel.getQuoteDetails().collectAsState()
    val amount by viewModel.getAmount().collectAsState()
    val phoneNumber by viewModel.getPhoneNumber().collectAsState()
    val network by viewModel.getNetwork().collectAsState()
    val isUsingPoints by viewModel.isUsingPoints.collectAsState()

    CollectViewModelEvents(viewModel.eventsFlow, navController, snackbarHostState)
    // A true result from the ID screen runs onBuyClick again; a cancelled or false result does
    // nothing.
    idScreenResultRecipient.onNavResult { if (it is NavResult.Value && it.value) viewModel.onBuyClick() }
    // Only a confirmed modal calls confirmQuote; closing it leaves the view model untouched.
    amountConfirmationModalResultRecipient.onNavResult {
        if (it is NavResult.Value && it.value) viewModel.confirmQuote()
    }

    SellScaffold(drawerState, navController, R.string.title_global_airtime) {
        Text(stringResource(R.string.recipient_value, phoneNumber), style = MaterialTheme.typography.body1)
        Text(stringResource(R.string.network_value, network), style = MaterialTheme.typography.body1)
        // The amount arrives in cents, so 2550 shows as R25.50. format uses the default locale, so
        // some devices show a comma instead of the point.
        Text(stringResource(R.string.amount_value, "R%.2f".format(amount / 100.0)), style = MaterialTheme.typography.body1)
        // A null amount or currency becomes an empty part, so with both missing only a space is
        // filled in.
        Text(
            stringResource(
                R.string.recipient_gets, "${quote.recipient_amount.orEmpty()} ${quote.recipient_currency.orEmpty()}"
            ),
            style = MaterialTheme.typography.body1
        )
        quote.message?.let { Text(it, style = MaterialTheme.typography.body2) }
        // The points choice lives in the view model's isUsingPoints flow, and this switch reports
        // changes back through onUsePointsChanged.
        SpendOptions(TransactionFee(), isUsingPoints, viewModel::onUsePointsChanged)
        SellButton(R.string.buy, onClick = { viewModel.onBuyClick() })
    }
    // Passes this screen's route, and on reset stores a fresh UmbaiAirTimeQuotationScreenUiState
    // in uiState.
    SpendResultEffect(
        viewModel.uiState, navController, GlobalAirtimeQuotationScreenDestination.route,
        { if (it.isSuccess) it.message else null },
        { viewModel.uiState = UiState.Success(UmbaiAirTimeQuotationScreenUiState()) }
    )
}
