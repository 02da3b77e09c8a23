/*
 * Draws the account lookup form and forwards every edit, focus change and button press to
 * EnterDstvDetailsViewModel, which also drives the move to the payment screen.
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
import com.symelix.qwilihub.ui.sell.CollectScreenEvents
import com.symelix.qwilihub.ui.sell.CollectViewModelEvents
import com.symelix.qwilihub.ui.sell.SellButton
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.symelix.qwilihub.ui.sell.SellTextField
import com.symelix.qwilihub.ui.sell.SpendResultEffect
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The DStv smart-card or account number and the recipient; Next looks the account up.
 */
@Destination
@Composable
fun EnterDstvDetailsScreen(
    viewModel: EnterDstvDetailsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator
) {
    val recipient by viewModel.recipient.collectAsState()
    val accountNumber by viewModel.accountNumber.collectAsState()
    val instructions by viewModel.accountInstructions.collectAsState()
    // Keyed by enum name, so string keys from the view model's events and from onFocus match;
    // remember keeps the same requesters across recompositions.
    val focus = remember { DstvPaymentFieldKey.values().associate { it.name to FocusRequester() } }

    CollectViewModelEvents(viewModel.eventsFlow, navigator, snackbarHostState)
    CollectScreenEvents(viewModel.events, focus, viewModel::onLaunched)

    // valueOf throws IllegalArgumentException for a name that is not a DstvPaymentFieldKey, so
    // every key given to SellTextField must be an enum name.
    val onFocus: (String, Boolean) -> Unit = { key, focused ->
        viewModel.onTextFieldFocusChanged(DstvPaymentFieldKey.valueOf(key), focused)
    }
    SellScaffold(drawerState, navigator, R.string.title_dstv) {
        // The configured instructions appear only when not blank.
        if (instructions.isNotBlank()) Text(text = instructions, style = MaterialTheme.typography.body2)
        // The account field's IME action sends MoveFocus, while the recipient field below clears
        // focus instead.
        SellTextField(
            accountNumber, R.string.dstv_account_number_hint, DstvPaymentFieldKey.ACCOUNT_NUMBER.name,
            focus.getValue(DstvPaymentFieldKey.ACCOUNT_NUMBER.name), onFocus, viewModel::onAccountNumberEntered,
            { viewModel.onImeActionClick(ScreenEvent.MoveFocus()) }
        )
        SellTextField(
            recipient, R.string.recipient_hint, DstvPaymentFieldKey.RECIPIENT.name,
            focus.getValue(DstvPaymentFieldKey.RECIPIENT.name), onFocus, viewModel::onRecipientEntered,
            { viewModel.onImeActionClick(ScreenEvent.ClearFocus) },
            keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done
        )
        // onNext ignores the press while uiState is Loading.
        SellButton(R.string.next, onClick = viewModel::onNext)
    }
    // The last lambda replaces uiState with a fresh default success state.
    SpendResultEffect(
        viewModel.uiState, navigator, null, { null },
        { viewModel.uiState = UiState.Success(DstvScreenUiState()) }
    )
}
