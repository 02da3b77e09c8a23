/*
 * Shows the account details found by the lookup, an amount field, spend options and a Pay button,
 * all backed by MakeDstvPaymentViewModel. Two result recipients carry answers from other
 * destinations back into the payment flow. SpendResultEffect watches uiState, and its last lambda
 * resets uiState to a default success state.
 */
package com.symelix.qwilihub.ui.sell.dstv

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
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.ui.sell.CollectScreenEvents
import com.symelix.qwilihub.ui.sell.CollectViewModelEvents
import com.symelix.qwilihub.ui.sell.SellButton
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.symelix.qwilihub.ui.sell.SellTextField
import com.symelix.qwilihub.ui.sell.SpendOptions
import com.symelix.qwilihub.ui.sell.SpendResultEffect
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * The DStv account the backend found, and the amount to pay on it.
 */
@Destination
@Composable
fun MakeDstvPaymentScreen(
    viewModel: MakeDstvPaymentViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    destinationsNavigator: DestinationsNavigator,
    scopeDestinationRecipientResultRecipient: ResultRecipient<IdScreenDestination, Boolean>,
    scopeDestinationAuthResultRecipient: ResultRecipient<SpendConfirmationModalDestination, Boolean>
) {
    val amount by viewModel.amount.collectAsState()
    val transactionFee by viewModel.transactionFee.collectAsState()
    val isUsingPoints by viewModel.isUsingPoints.collectAsState()
    val amountFocus = remember { FocusRequester() }

    CollectViewModelEvents(viewModel.eventsFlow, destinationsNavigator, snackbarHostState)
    // Only the amount field takes part in focus events, so the map holds just AMOUNT's requester
    // under its enum name.
    CollectScreenEvents(viewModel.events, mapOf(DstvPaymentFieldKey.AMOUNT.name to amountFocus), viewModel::onLaunched)
    // A true result from IdScreenDestination calls onPay again, the same call the Pay button
    // makes; a false result or a cancellation does nothing.
    scopeDestinationRecipientResultRecipient.onNavResult { if (it is NavResult.Value && it.value) viewModel.onPay() }
    // A true result from SpendConfirmationModalDestination goes straight to callPaymentFunction;
    // any other result leaves the payment untouched.
    scopeDestinationAuthResultRecipient.onNavResult {
        if (it is NavResult.Value && it.value) viewModel.callPaymentFunction()
    }

    SellScaffold(drawerState, destinationsNavigator, R.string.title_dstv) {
        // accountDetails is read once per composition as a plain property, not collected as a
        // flow.
        Text(text = viewModel.accountDetails, style = MaterialTheme.typography.body1)
        // The focus lambda turns the key back into the enum with valueOf, so the key must stay
        // AMOUNT's name; Done clears focus.
        SellTextField(
            amount, R.string.amount_hint, DstvPaymentFieldKey.AMOUNT.name, amountFocus,
            { key, focused -> viewModel.onTextFieldFocusChanged(DstvPaymentFieldKey.valueOf(key), focused) },
            viewModel::onAmountEntered, { viewModel.onImeActionClick(ScreenEvent.ClearFocus) },
            keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done
        )
        // A change to the points choice goes to onUsePointsChanged, and the fee and points flag
        // come back through the collected flows.
        SpendOptions(transactionFee, isUsingPoints, viewModel::onUsePointsChanged)
        SellButton(R.string.pay, onClick = viewModel::onPay)
    }
    // The view model opens SuccessModal itself; a refusal shows here.
    SpendResultEffect(
        viewModel.uiState, destinationsNavigator, null, { null },
        { viewModel.uiState = UiState.Success(DstvPaymentScreenUiState()) }
    )
}
