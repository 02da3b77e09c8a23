/*
 * Draws the airtime purchase form from AirtimeViewModel's state flows and sends every input back
 * to its handlers. The spend itself runs in the view model: it is reached through onBuyClick and,
 * after confirmation, through callAirtimeFunction. SpendResultEffect gets the view model's UI
 * state, the airtime route, a message taken only when isPurchaseSuccess holds, and a reset to a
 * fresh AirTimeScreenUiState.
 */
package com.symelix.qwilihub.ui.sell.airtime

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
import com.symelix.qwilihub.destinations.AirtimeScreenDestination
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.ui.sell.CollectScreenEvents
import com.symelix.qwilihub.ui.sell.CollectViewModelEvents
import com.symelix.qwilihub.ui.sell.NetworkSelector
import com.symelix.qwilihub.ui.sell.SellButton
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.symelix.qwilihub.ui.sell.SellTextField
import com.symelix.qwilihub.ui.sell.SpendOptions
import com.symelix.qwilihub.ui.sell.SpendResultEffect
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

@Destination
@Composable
fun AirtimeScreen(
    viewModel: AirtimeViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navController: DestinationsNavigator,
    idPhotoResultRecipient: ResultRecipient<IdScreenDestination, Boolean>,
    resultRecipient: ResultRecipient<SpendConfirmationModalDestination, Boolean>
) {
    val recipient by viewModel.recipient.collectAsState()
    val amount by viewModel.amount.collectAsState()
    val networkOptions by viewModel.networkOptions.collectAsState()
    val selectedNetwork by viewModel.selectedNetwork.collectAsState()
    val transactionFee by viewModel.transactionFee.collectAsState()
    val isUsingPoints by viewModel.isUsingPoints.collectAsState()
    // remember keeps one FocusRequester per field across recompositions. The map handed to
    // CollectScreenEvents and the requesters attached to the fields therefore stay the same
    // objects.
    val recipientFocus = remember { FocusRequester() }
    val amountFocus = remember { FocusRequester() }

    CollectViewModelEvents(viewModel.eventsFlow, navController, snackbarHostState)
    // The map is keyed by enum name, the same strings the two SellTextFields below receive as
    // their keys, so each map key names a field the screen shows; onLaunched is handed over as
    // well.
    CollectScreenEvents(
        viewModel.events,
        mapOf(AirtimeFieldKey.RECIPIENT.name to recipientFocus, AirtimeFieldKey.AMOUNT.name to amountFocus),
        viewModel::onLaunched
    )
    // A verified ID asks again for the spend; a confirmed spend buys.
    idPhotoResultRecipient.onNavResult { if (it is NavResult.Value && it.value) viewModel.onBuyClick() }
    // Only a NavResult.Value carrying true acts; a cancelled result or false leaves the form as it
    // is.
    resultRecipient.onNavResult { if (it is NavResult.Value && it.value) viewModel.callAirtimeFunction() }

    // Fields report their key as a string; valueOf turns it back into AirtimeFieldKey and throws
    // IllegalArgumentException for any name outside the enum.
    val onFocus: (String, Boolean) -> Unit = { key, focused ->
        viewModel.onTextFieldFocusChanged(AirtimeFieldKey.valueOf(key), focused)
    }
    SellScaffold(drawerState, navController, R.string.title_airtime) {
        // Only the chosen option's title reaches the view model, so titles must tell the networks
        // apart.
        NetworkSelector(networkOptions, selectedNetwork) { viewModel.onNetworkOptionSelected(it.title) }
        // The IME action here sends a MoveFocus event through the view model, while the amount
        // field's action sends ClearFocus.
        SellTextField(
            recipient, R.string.recipient_hint, AirtimeFieldKey.RECIPIENT.name, recipientFocus, onFocus,
            viewModel::onRecipientEntered, { viewModel.onImeActionClick(ScreenEvent.MoveFocus()) },
            keyboardType = KeyboardType.Phone
        )
        // Decimal keyboard with Done; its action asks the view model to clear focus, ending input
        // after the last field.
        SellTextField(
            amount, R.string.amount_hint, AirtimeFieldKey.AMOUNT.name, amountFocus, onFocus,
            viewModel::onAmountEntered, { viewModel.onImeActionClick(ScreenEvent.ClearFocus) },
            keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done
        )
        SpendOptions(transactionFee, isUsingPoints, viewModel::onUsePointsChanged)
        SellButton(R.string.buy, onClick = viewModel::onBuyClick)
    }
    SpendResultEffect(
        viewModel.getUiState(), navController, AirtimeScreenDestination.route,
        { if (it.isPurchaseSuccess) it.message else null },
        { viewModel.setUiState(UiState.Success(AirTimeScreenUiState())) }
    )
}
