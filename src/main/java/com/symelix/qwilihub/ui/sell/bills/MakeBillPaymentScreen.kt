/*
 * Draws the bill payment form: the account details and recipient that MakeBillPaymentViewModel
 * holds, an amount field, fee and points options, and Pay. Pay calls onPay; a true result from the
 * ID screen calls onPay again, and a true result from the spend confirmation modal calls
 * callPaymentFunction. SpendResultEffect gets no route and a message lambda that always yields
 * null, and it resets the state to a fresh BillPaymentScreenUiState.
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
import androidx.compose.ui.res.stringResource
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
 * The account the backend found, and the amount to pay on it.
 */
@Destination
@Composable
fun MakeBillPaymentScreen(
    viewModel: MakeBillPaymentViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    destinationsNavigator: DestinationsNavigator,
    scopeDestinationRecipientResultRecipient: ResultRecipient<IdScreenDestination, Boolean>,
    scopeDestinationAuthResultRecipient: ResultRecipient<SpendConfirmationModalDestination, Boolean>
) {
    // Only amount, fee and points are flows; accountDetails and phoneNumber are plain properties,
    // read as they stand at each composition.
    val amount by viewModel.amount.collectAsState()
    val transactionFee by viewModel.transactionFee.collectAsState()
    val isUsingPoints by viewModel.isUsingPoints.collectAsState()
    // remember keeps the amount requester fixed across recompositions; it is the only entry of the
    // focus map.
    val amountFocus = remember { FocusRequester() }

    CollectViewModelEvents(viewModel.eventsFlow, destinationsNavigator, snackbarHostState)
    CollectScreenEvents(viewModel.events, mapOf(BillPaymentFieldKey.AMOUNT.name to amountFocus), viewModel::onLaunched)
    // Only a NavResult.Value carrying true acts on either result; a cancelled or false one changes
    // nothing.
    scopeDestinationRecipientResultRecipient.onNavResult { if (it is NavResult.Value && it.value) viewModel.onPay() }
    scopeDestinationAuthResultRecipient.onNavResult {
        if (it is NavResult.Value && it.value) viewModel.callPaymentFunction()
    }

    SellScaffold(drawerState, destinationsNavigator, R.string.title_pay_bills) {
        Text(text = viewModel.accountDetails, style = MaterialTheme.typography.body1)
        // recipient_value is a format string filled with the phone number.
        Text(text = stringResource(R.string.recipient_value, viewModel.phoneNumber), style = MaterialTheme.typography.body2)
        // The focus lambda is inline here; valueOf throws for any key that is not a
        // BillPaymentFieldKey name.
        SellTextField(
            amount, R.string.amount_hint, BillPaymentFieldKey.AMOUNT.name, amountFocus,
            { key, focused -> viewModel.onTextFieldFocusChanged(BillPaymentFieldKey.valueOf(key), focused) },
            viewModel::onAmountEntered, { viewModel.onImeActionClick(ScreenEvent.ClearFocus) },
            keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done
        )
        // Fee and points come from the view model; toggling points goes back through
        // onUsePointsChanged.
        SpendOptions(transactionFee, isUsingPoints, viewModel::onUsePointsChanged)
        // Pay and the ID result share onPay, so both reach the spend by one path.
        SellButton(R.string.pay, onClick = viewModel::onPay)
    }
    // The view model opens SuccessModal itself; a refusal shows here.
    SpendResultEffect(
        viewModel.uiState, destinationsNavigator, null, { null },
        { viewModel.setUiState(UiState.Success(BillPaymentScreenUiState())) }
    )
}
