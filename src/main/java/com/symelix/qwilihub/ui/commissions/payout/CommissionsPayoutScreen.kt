/*
 * Lets the user pick how commissions are paid and, for a bank payout, enter the bank, the holder
 * and the account number. Every field value and error lives in the view model's flows; the screen
 * forwards taps and typed text to its handlers and redraws from what comes back. Continue hands
 * control to the view model, which may send the user to sign in; when IdScreenDestination returns
 * true, the same continue action runs again.
 */
package com.symelix.qwilihub.ui.commissions.payout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomTextField
import com.symelix.qwilihub.common.compose.LabeledRadioButton
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.PayoutMethod
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.ui.main.ScreenEventsEffect
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * Payout method: wallet, or a bank account chosen from the list with its holder and number.
 */
@Composable
fun CommissionsPayoutScreen(
    viewModel: CommissionsPayoutViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<IdScreenDestination, Boolean>,
) {
    // Stays null until the user's saved method arrives or a radio button is tapped. While it is
    // null, neither button is selected and the bank fields stay hidden.
    val method by viewModel.payoutMethod.collectAsState()
    val bank by viewModel.bank.collectAsState()
    val name by viewModel.name.collectAsState()
    val accountNumber by viewModel.accountNumber.collectAsState()
    // Local UI state that survives recomposition but not leaving the screen; the view model never
    // sees whether the list is open.
    var banksExpanded by remember { mutableStateOf(false) }
    // Used by the holder field's Next action to move focus down to the account number field.
    val focusManager = LocalFocusManager.current

    // eventsFlow carries the base view model's navigation and snackbar requests, handled with the
    // navigator and snackbar host passed in; events carries this screen's own ScreenEvents, such
    // as ClearFocus.
    ViewModelEventsEffect(viewModel.eventsFlow, navigator, snackbarHostState)
    ScreenEventsEffect(viewModel.events)
    // Back from signing in, the payout goes on where it stopped.
    resultRecipient.onNavResult { result ->
        if (result is NavResult.Value && result.value) viewModel.onContinueClick()
    }

    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = R.string.title_commissions_payout,
            )
        },
    ) { paddingValues ->
        if (viewModel.uiState is UiState.Loading) return@Scaffold ProgressIndicator()
        // The scrolling form takes the remaining weight, so the continue button stays pinned below
        // it however long the form grows.
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(text = stringResource(R.string.choose_payout_method))
                // Both buttons only call onPayoutMethodSelected; the selected state comes back
                // through payoutMethod rather than being held here.
                Row {
                    LabeledRadioButton(
                        textResId = R.string.payout_method_wallet,
                        selected = method == PayoutMethod.WALLET,
                        onClick = { viewModel.onPayoutMethodSelected(PayoutMethod.WALLET) }
                    )
                    LabeledRadioButton(
                        textResId = R.string.payout_method_bank,
                        selected = method == PayoutMethod.BANK,
                        onClick = { viewModel.onPayoutMethodSelected(PayoutMethod.BANK) }
                    )
                }
                // Bank fields exist only while BANK is chosen. Their values stay in the view
                // model's saved state while hidden, so switching back shows them again.
                if (method == PayoutMethod.BANK) {
                    Box {
                        // Disabled so no keyboard opens for it; its text and error change only
                        // through onBankSelected.
                        CustomTextField(
                            modifier = Modifier.fillMaxWidth(),
                            inputWrapper = bank,
                            labelResId = R.string.bank_name,
                            onValueChange = {},
                            onImeKeyAction = {},
                            enabled = false,
                        )
                        // The field only shows the choice; a tap anywhere on it opens the list.
                        Box(modifier = Modifier.matchParentSize().clickable { banksExpanded = true })
                        // Each entry closes the menu and then passes its name to onBankSelected,
                        // which stores and validates it.
                        DropdownMenu(expanded = banksExpanded, onDismissRequest = { banksExpanded = false }) {
                            // banks is read once when the view model is created, so the menu lists
                            // the same names for that view model's life.
                            viewModel.banks.forEach { bankName ->
                                DropdownMenuItem(onClick = {
                                    banksExpanded = false
                                    viewModel.onBankSelected(bankName)
                                }) { Text(text = bankName) }
                            }
                        }
                    }
                    // The holder text is validated on every keystroke through onNameEntered.
                    CustomTextField(
                        modifier = Modifier.fillMaxWidth(),
                        inputWrapper = name,
                        labelResId = R.string.account_holder,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        onValueChange = viewModel::onNameEntered,
                        onImeKeyAction = { focusManager.moveFocus(FocusDirection.Down) },
                        singleLine = true,
                    )
                    // KeyboardType.Number only shapes the soft keyboard, so onAccountNumberEntered
                    // still validates whatever text arrives. Done sends ClearFocus through the
                    // view model's event channel.
                    CustomTextField(
                        modifier = Modifier.fillMaxWidth(),
                        inputWrapper = accountNumber,
                        labelResId = R.string.account_number,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                        onValueChange = viewModel::onAccountNumberEntered,
                        onImeKeyAction = { viewModel.onImeActionClick(ScreenEvent.ClearFocus) },
                        singleLine = true,
                    )
                }
            }
            // Continue is shown for every method, including none chosen. The view model then
            // chooses between sign-in, a required-method snackbar, saving the wallet, or checking
            // the bank details.
            CustomButton(
                onClick = { viewModel.onContinueClick() },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                buttonLabel = stringResource(R.string.continue_label)
            )
        }
    }
}
