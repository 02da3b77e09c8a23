/*
 * Draws the bill details form from EnterBillDetailsViewModel: a line of account details, the
 * account number and recipient fields, and Next. Next and a true result from the ID screen both
 * call onNext, so after identity is confirmed the same lookup runs again. SpendResultEffect gets
 * no route and a message lambda that always yields null, and it resets the state to a fresh
 * BillDetailsScreenUiState.
 */
package com.symelix.qwilihub.ui.sell.bills

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.ui.sell.CollectScreenEvents
import com.symelix.qwilihub.ui.sell.CollectViewModelEvents
import com.symelix.qwilihub.ui.sell.SellButton
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.symelix.qwilihub.ui.sell.SellTextField
import com.symelix.qwilihub.ui.sell.SpendResultEffect
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * The account number and recipient of a bill; Next looks the account up and opens the payment.
 */
@Destination
@Composable
fun EnterBillDetailsScreen(
    viewModel: EnterBillDetailsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<IdScreenDestination, Boolean>
) {
    val recipient by viewModel.recipient.collectAsState()
    val accountNumber by viewModel.accountNumber.collectAsState()
    // One FocusRequester per BillDetailsFieldKey name, NONE included though no field uses it;
    // remember builds the map once so the requesters survive recomposition.
    val focus = remember { BillDetailsFieldKey.values().associate { it.name to FocusRequester() } }

    CollectViewModelEvents(viewModel.eventsFlow, navigator, snackbarHostState)
    // The whole map goes to CollectScreenEvents, keyed by the same names the fields receive.
    CollectScreenEvents(viewModel.events, focus, viewModel::onLaunched)
    resultRecipient.onNavResult { if (it is NavResult.Value && it.value) viewModel.onNext() }

    val onFocus: (String, Boolean) -> Unit = { key, focused ->
        viewModel.onTextFieldFocusChanged(BillDetailsFieldKey.valueOf(key), focused)
    }
    SellScaffold(drawerState, navigator, R.string.title_pay_bills) {
        // Reads accountDetailsText.value directly; a null value shows as an empty line.
        Text(text = viewModel.accountDetailsText.value ?: "", style = MaterialTheme.typography.body2)
        // Account number comes first: its IME action moves focus on, and the recipient's action
        // clears it.
        SellTextField(
            accountNumber, R.string.account_number_hint, BillDetailsFieldKey.ACCOUNT_NUMBER.name,
            focus.getValue(BillDetailsFieldKey.ACCOUNT_NUMBER.name), onFocus, viewModel::onAccountNumberEntered,
            { viewModel.onImeActionClick(ScreenEvent.MoveFocus()) }, keyboardType = KeyboardType.Text
        )
        SellTextField(
            recipient, R.string.recipient_hint, BillDetailsFieldKey.RECIPIENT.name,
            focus.getValue(BillDetailsFieldKey.RECIPIENT.name), onFocus, viewModel::onRecipientEntered,
            { viewModel.onImeActionClick(ScreenEvent.ClearFocus) },
            keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done
        )
        // onNext is the same handler the ID result calls, so a tap and a returning verification
        // take one path.
        SellButton(R.string.next, onClick = viewModel::onNext)
    }
    // The payment screen opens from the view model; only a refusal shows here.
    SpendResultEffect(
        viewModel.uiState, navigator, null, { null },
        { viewModel.uiState = UiState.Success(BillDetailsScreenUiState()) }
    )
}
