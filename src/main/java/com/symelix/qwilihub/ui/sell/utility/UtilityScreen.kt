/*
 * Lays out the prepaid utility purchase form and wires it to UtilityViewModel: meter number,
 * recipient phone, amount, spend options and a Buy button. Field values, fee and points choice
 * come from the view model's state flows, and each keystroke, focus change and keyboard action
 * goes straight back to it. Shared helpers collect the view model's navigation events and focus
 * commands. Results from the ID screen and the spend confirmation modal lead back into the buy
 * flow. SpendResultEffect reacts to uiState once a purchase finishes.
 */
package com.symelix.qwilihub.ui.sell.utility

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
import com.symelix.qwilihub.destinations.UtilityScreenDestination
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
 * Prepaid electricity, or water when isWater; the view model reads isWater from its saved state.
 */
@Destination
@Composable
fun UtilityScreen(
    viewModel: UtilityViewModel = hiltViewModel(),
    isWater: Boolean,
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    destinationsNavigator: DestinationsNavigator,
    idScreenResultRecipient: ResultRecipient<IdScreenDestination, Boolean>,
    spendConfirmationModalResultRecipient: ResultRecipient<SpendConfirmationModalDestination, Boolean>,
) {
    val recipient by viewModel.recipient.collectAsState()
    val meterNumber by viewModel.meterNumber.collectAsState()
    val amount by viewModel.amount.collectAsState()
    val transactionFee by viewModel.transactionFee.collectAsState()
    val isUsingPoints by viewModel.isUsingPoints.collectAsState()
    // Keeps one FocusRequester per UtilityFieldKey, keyed by the enum name. remember keeps the
    // requesters across recompositions. NONE gets a requester too, although no field below is
    // bound to it.
    val focus = remember { UtilityFieldKey.values().associate { it.name to FocusRequester() } }

    CollectViewModelEvents(viewModel.eventsFlow, destinationsNavigator, snackbarHostState)
    CollectScreenEvents(viewModel.events, focus, viewModel::onLaunched)
    // A true result from the ID screen runs onBuyClick again, so the purchase carries on. A cancel
    // or a false result does nothing.
    idScreenResultRecipient.onNavResult { if (it is NavResult.Value && it.value) viewModel.onBuyClick() }
    spendConfirmationModalResultRecipient.onNavResult {
        // A confirmed spend calls callElectricityFunction whatever isWater is, since isWater is
        // held by the view model.
        if (it is NavResult.Value && it.value) viewModel.callElectricityFunction()
    }

    // SellTextField reports its key as a string and valueOf maps it back. Each key passed below
    // must therefore be a UtilityFieldKey name, or valueOf throws.
    val onFocus: (String, Boolean) -> Unit = { key, focused ->
        viewModel.onTextFieldFocusChanged(UtilityFieldKey.valueOf(key), focused)
    }
    // The meter number and recipient fields move focus onward on their keyboard action. The amount
    // field is last, so its Done action clears focus instead.
    val next = { viewModel.onImeActionClick(ScreenEvent.MoveFocus()) }
    SellScaffold(
        drawerState, destinationsNavigator, if (isWater) R.string.title_water else R.string.electricity
    ) {
        SellTextField(
            meterNumber, R.string.meter_number_hint, UtilityFieldKey.METER_NUMBER.name,
            focus.getValue(UtilityFieldKey.METER_NUMBER.name), onFocus, viewModel::onMeterNumberEntered, next
        )
        SellTextField(
            recipient, R.string.recipient_hint, UtilityFieldKey.RECIPIENT.name,
            focus.getValue(UtilityFieldKey.RECIPIENT.name), onFocus, viewModel::onRecipientEntered, next,
            keyboardType = KeyboardType.Phone
        )
        SellTextField(
            amount, R.string.amount_hint, UtilityFieldKey.AMOUNT.name, focus.getValue(UtilityFieldKey.AMOUNT.name),
            onFocus, viewModel::onAmountEntered, { viewModel.onImeActionClick(ScreenEvent.ClearFocus) },
            keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done
        )
        SpendOptions(transactionFee, isUsingPoints, viewModel::onUsePointsChanged)
        SellButton(R.string.buy, onClick = viewModel::onBuyClick)
    }
    // The message picker returns the state's message only when isPurchaseSuccess is set, and null
    // otherwise. The last lambda puts uiState back to a fresh Success holding a new
    // UtilityScreenUiState.
    SpendResultEffect(
        viewModel.uiState, destinationsNavigator, UtilityScreenDestination.route,
        { if (it.isPurchaseSuccess) it.message else null },
        { viewModel.uiState = UiState.Success(UtilityScreenUiState()) }
    )
}
