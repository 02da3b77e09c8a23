/*
 * Draws the international airtime and data form from GlobalAirtimeAndDataViewModel's state flows
 * and sends every tap and keystroke back to it. The tab row switches between airtime and data,
 * which changes the network list and hides the amount field on data. Country and network are
 * single-choice rows. Get quote leaves validation, the request and the move to the quote screen to
 * the view model.
 */
package com.symelix.qwilihub.ui.sell.global

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.ui.sell.ChoiceRow
import com.symelix.qwilihub.ui.sell.CollectViewModelEvents
import com.symelix.qwilihub.ui.sell.SellButton
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.symelix.qwilihub.ui.sell.SellTextField
import com.symelix.qwilihub.ui.sell.SpendResultEffect
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * International airtime and data: tabs, country, network, recipient and (airtime) amount.
 */
@Destination
@Composable
fun GlobalAirtimeAndDataScreen(
    viewModel: GlobalAirtimeAndDataViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navController: DestinationsNavigator,
) {
    val isData by viewModel.isData.collectAsState()
    val countries by viewModel.countries.collectAsState()
    val country by viewModel.country.collectAsState()
    val network by viewModel.network.collectAsState()
    val networkError by viewModel.networkError.collectAsState()
    val recipient by viewModel.recipient.collectAsState()
    val amount by viewModel.amount.collectAsState()
    // Kept across recompositions so the recipient's IME action moves focus to the same amount
    // field instance.
    val recipientFocus = remember { FocusRequester() }
    val amountFocus = remember { FocusRequester() }

    // Passes the view model's event flow, with the navigator and snackbar host, to the shared
    // sell-screen collector.
    CollectViewModelEvents(viewModel.eventsFlow, navController, snackbarHostState)

    SellScaffold(drawerState, navController, R.string.title_global_airtime) {
        // Tab 0 is airtime and tab 1 is data; picking either tab also clears the chosen network in
        // the view model.
        TabRow(selectedTabIndex = if (isData) 1 else 0) {
            Tab(selected = !isData, onClick = { viewModel.onTabSelected(false) }) {
                Text(stringResource(R.string.title_airtime), Modifier.padding(12.dp))
            }
            Tab(selected = isData, onClick = { viewModel.onTabSelected(true) }) {
                Text(stringResource(R.string.data), Modifier.padding(12.dp))
            }
        }
        Text(stringResource(R.string.country), style = MaterialTheme.typography.subtitle2)
        // One row per configured country; a row is marked when it equals the chosen country.
        countries.forEach { option ->
            ChoiceRow(option.country_name, option == country) { viewModel.onCountrySelected(option) }
        }
        Text(stringResource(R.string.network), style = MaterialTheme.typography.subtitle2)
        // Built from the collected country and tab, so it is rebuilt on recomposition; with no
        // country the list is empty and no network can be picked.
        viewModel.networkOptions(country, isData).forEach { option ->
            ChoiceRow(option.display_name, option == network) { viewModel.onNetworkSelected(option) }
        }
        // A string resource id, set only when Get quote finds no network and cleared once one is
        // picked.
        networkError?.let {
            Text(stringResource(it), color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
        }
        // The screen does nothing on focus changes, so both fields share this callback that
        // ignores its text and flag.
        val noFocus: (String, Boolean) -> Unit = { _, _ -> }
        // On airtime the IME action moves focus to the amount. On data nothing moves, because the
        // amount field is not composed and asking its unattached FocusRequester for focus would
        // throw.
        SellTextField(
            recipient, R.string.recipient_hint, "RECIPIENT", recipientFocus, noFocus,
            viewModel::onRecipientEntered, { if (!isData) amountFocus.requestFocus() },
            keyboardType = KeyboardType.Phone, imeAction = if (isData) ImeAction.Done else ImeAction.Next
        )
        if (!isData) {
            SellTextField(
                amount, R.string.amount_hint, "AMOUNT", amountFocus, noFocus,
                viewModel::onAmountEntered, {}, keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done
            )
        }
        // Errors are worked out again on click, so fields that were never touched show their
        // errors too.
        SellButton(R.string.get_quote, onClick = { viewModel.onGetQuoteClick() })
    }
    // The quote opens from the view model; only a refusal shows here.
    SpendResultEffect(
        viewModel.uiState, navController, null, { null },
        { viewModel.uiState = UiState.Success(GlobalAirtimeAndDataScreenUiState()) }
    )
}
