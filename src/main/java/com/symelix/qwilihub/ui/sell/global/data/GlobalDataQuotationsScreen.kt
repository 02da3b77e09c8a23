/*
 * Lists the data bundles quoted for one network and recipient, and lets the user pick and buy one.
 * State flows from GlobalDataQuotationsViewModel drive the rows, the selection, the error under
 * the list and the points switch. Buy goes to onBuyClick. A true ID screen result calls onBuyClick
 * again, and a true spend confirmation calls confirmQuote. QuoteRow draws each bundle with a radio
 * button and its price.
 */
package com.symelix.qwilihub.ui.sell.global.data

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.global.Quote
import com.symelix.qwilihub.destinations.GlobalDataQuotationsScreenDestination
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
 * The quoted international data bundles; one is picked and bought.
 */
@Destination
@Composable
fun GlobalDataQuotationsScreen(
    viewModel: GlobalDataQuotationsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    destinationsNavigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<IdScreenDestination, Boolean>,
    spendConfirmationResultRecipient: ResultRecipient<SpendConfirmationModalDestination, Boolean>
) {
    val quotes by viewModel.quotes.collectAsState()
    val selectedQuote by viewModel.selectedQuote.collectAsState()
    // Compared with false below, so both null and true keep the message hidden.
    val selectionError by viewModel.selectionError.collectAsState()
    val network by viewModel.network.collectAsState()
    val isUsingPoints by viewModel.isUsingPoints.collectAsState()

    CollectViewModelEvents(viewModel.eventsFlow, destinationsNavigator, snackbarHostState)
    resultRecipient.onNavResult { if (it is NavResult.Value && it.value) viewModel.onBuyClick() }
    spendConfirmationResultRecipient.onNavResult { if (it is NavResult.Value && it.value) viewModel.confirmQuote() }

    SellScaffold(drawerState, destinationsNavigator, R.string.title_global_data) {
        // phoneNumber is read as a plain property of the view model, not collected from a flow
        // like the other values.
        Text(stringResource(R.string.recipient_value, viewModel.phoneNumber), style = MaterialTheme.typography.body1)
        Text(stringResource(R.string.network_value, network), style = MaterialTheme.typography.body1)
        // A row counts as selected when its quote equals selectedQuote; tapping it sends that
        // quote to onQuoteSelected.
        quotes.forEach { quote ->
            QuoteRow(quote, quote == selectedQuote) { viewModel.onQuoteSelected(quote) }
        }
        // The view model publishes false when Buy was tapped with no bundle picked.
        AnimatedVisibility(visible = selectionError == false, content = dataPackSelectionError)
        // The points choice lives in the view model's isUsingPoints flow, and this switch reports
        // changes back through onUsePointsChanged.
        SpendOptions(TransactionFee(), isUsingPoints, viewModel::onUsePointsChanged)
        SellButton(R.string.buy, onClick = { viewModel.onBuyClick() })
    }
    // Uses this screen's route. The message lambda returns the state's message only when isSuccess
    // is set, and a reset stores a fresh GlobalDataQuotationScreenUiState.
    SpendResultEffect(
        viewModel.uiState, destinationsNavigator, GlobalDataQuotationsScreenDestination.route,
        { if (it.isSuccess) it.message else null },
        { viewModel.uiState = UiState.Success(GlobalDataQuotationScreenUiState()) }
    )
}

/**
 * One bundle row: a radio button, then the name and description, then the price at the end.
 */
@Composable
private fun QuoteRow(quote: Quote, selected: Boolean, onClick: () -> Unit) {
    // selectable makes the whole row one tap target that carries the selected state; the radio
    // button gets the same onClick, so a tap on either selects the bundle.
    Row(
        modifier = Modifier.fillMaxWidth().selectable(selected = selected, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = onClick)
        // weight(1f) gives the text column the width that is left over, which keeps the price at
        // the row's end.
        Column(Modifier.weight(1f)) {
            // Falls back to the description, then to an empty string; with no productName the
            // description shows as both the title and the caption.
            Text(quote.productName ?: quote.description.orEmpty(), style = MaterialTheme.typography.body1)
            quote.description?.let { Text(it, style = MaterialTheme.typography.caption) }
        }
        // total is in cents, so 4999 shows as R49.99, with the default locale's decimal separator.
        Text("R%.2f".format(quote.total / 100.0), style = MaterialTheme.typography.body2)
    }
}
