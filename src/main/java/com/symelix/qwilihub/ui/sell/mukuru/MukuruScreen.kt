/*
 * Collects MukuruViewModel's recipient, order number, amount and points flag as state, and draws
 * three SellTextFields, the spend options and a Pay button inside SellScaffold. Every edit, focus
 * change and keyboard action goes back to the view model. The view model answers with events that
 * move focus through FocusRequesters keyed by MukuruFieldKey names. Results from the ID screen and
 * the spend confirmation come back through the two recipients, and only a true value continues the
 * payment.
 */
package com.symelix.qwilihub.ui.sell.mukuru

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
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.ui.sell.CollectScreenEvents
import com.symelix.qwilihub.ui.sell.CollectViewModelEvents
import com.symelix.qwilihub.ui.sell.SellButton
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.symelix.qwilihub.ui.sell.SellTextField
import com.symelix.qwilihub.ui.sell.SpendOptions
import com.symelix.qwilihub.ui.sell.SpendResultEffect
import com.symelix.qwilihub.ui.sell.TransactionFee
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * Pays a Mukuru order: the recipient's phone, the order number and the amount.
 */
@Destination
@Composable
fun MukuruScreen(
    viewModel: MukuruViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    idResultRecipient: ResultRecipient<IdScreenDestination, Boolean>,
    spendResultRecipient: ResultRecipient<SpendConfirmationModalDestination, Boolean>
) {
    val recipient by viewModel.recipient.collectAsState()
    val orderNumber by viewModel.orderNumber.collectAsState()
    val amount by viewModel.amount.collectAsState()
    val isUsingPoints by viewModel.isUsingPoints.collectAsState()
    // Holds one remembered FocusRequester per MukuruFieldKey, NONE included, keyed by enum name.
    // The same strings must be passed to each SellTextField, because onFocus turns them back into
    // keys.
    val focus = remember { MukuruFieldKey.values().associate { it.name to FocusRequester() } }

    CollectViewModelEvents(viewModel.eventsFlow, navigator, snackbarHostState)
    CollectScreenEvents(viewModel.events, focus, viewModel::onLaunched)
    // A true ID result re-runs onPayClick, so the pay checks start over instead of going straight
    // to the transaction. A canceled or false result does nothing.
    idResultRecipient.onNavResult { if (it is NavResult.Value && it.value) viewModel.onPayClick() }
    // Only a confirmed spend starts the transaction.
    spendResultRecipient.onNavResult { if (it is NavResult.Value && it.value) viewModel.initiateTransaction() }

    // MukuruFieldKey.valueOf throws IllegalArgumentException for a string that is not a key name,
    // so field keys must come from .name.
    val onFocus: (String, Boolean) -> Unit = { key, focused ->
        viewModel.onTextFieldFocusChanged(MukuruFieldKey.valueOf(key), focused)
    }
    // The first two fields move focus on to the next one. The amount field, last in order, clears
    // focus instead.
    val next = { viewModel.onImeActionClick(ScreenEvent.MoveFocus()) }
    SellScaffold(drawerState, navigator, R.string.title_mukuru) {
        SellTextField(
            recipient, R.string.recipient_hint, MukuruFieldKey.RECIPIENT.name,
            focus.getValue(MukuruFieldKey.RECIPIENT.name), onFocus, viewModel::onRecipientEntered, next,
            keyboardType = KeyboardType.Phone
        )
        SellTextField(
            orderNumber, R.string.order_number_hint, MukuruFieldKey.ORDER_NUMBER.name,
            focus.getValue(MukuruFieldKey.ORDER_NUMBER.name), onFocus, viewModel::onOrderNumberEntered, next,
            keyboardType = KeyboardType.Text
        )
        SellTextField(
            amount, R.string.amount_hint, MukuruFieldKey.AMOUNT.name, focus.getValue(MukuruFieldKey.AMOUNT.name),
            onFocus, viewModel::onAmountEntered, { viewModel.onImeActionClick(ScreenEvent.ClearFocus) },
            keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done
        )
        SpendOptions(TransactionFee(), isUsingPoints, viewModel::onUsePointsChanged)
        // The Pay button and a successful ID result both go through onPayClick.
        SellButton(R.string.pay, onClick = viewModel::onPayClick)
    }
    // The view model opens SuccessModal itself; a refusal shows here.
    SpendResultEffect(
        viewModel.uiState, navigator, null, { null },
        { viewModel.setUiState(UiState.Success(MukuruScreenUiState())) }
    )
}
