/*
 * Collects recipient, order number and service from ServicePaymentViewModel and draws the service
 * description, its price, two text fields and a Pay button. A progress indicator or an error
 * dialog is chosen from uiState. Text edits, focus changes and Done actions go back to the view
 * model, whose screen events move focus through FocusRequesters keyed by ServicePaymentFieldKey
 * names. Pay calls onPayClick. The ID screen and the spend confirmation report back through the
 * two recipients, and a true result from either calls initiateTransaction.
 */
package com.symelix.qwilihub.ui.sell.providers.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomTextField
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.toShortMoneyFormat
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.ui.main.ScreenEventsEffect
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlin.math.roundToLong

/**
 * Pays a provider's service from the wallet: the customer's phone number and the order number,
 * then the spend confirmation.
 */
@Composable
fun ServicePaymentScreen(
    viewModel: ServicePaymentViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    idScreenRecipient: ResultRecipient<IdScreenDestination, Boolean>,
    spendConfirmationRecipient: ResultRecipient<SpendConfirmationModalDestination, Boolean>,
) {
    val recipient by viewModel.recipient.collectAsState()
    val orderNumber by viewModel.orderNumber.collectAsState()
    val service by viewModel.service.collectAsState()
    // Holds a requester for every key, NONE included, so getValue in Field never misses. remember
    // keeps the same requesters for the view model's focus events.
    val focusRequesters = remember { ServicePaymentFieldKey.values().associate { it.name to FocusRequester() } }

    ViewModelEventsEffect(viewModel.eventsFlow, navigator, snackbarHostState)
    ScreenEventsEffect(viewModel.events, focusRequesters)
    // Keyed on Unit, so onLaunched runs when the screen enters composition and not on
    // recomposition. A rebuilt composition, as after a configuration change, calls it again.
    LaunchedEffect(Unit) { viewModel.onLaunched() }
    // A confirmed spend, or a login that came back, goes on to pay.
    spendConfirmationRecipient.onNavResult { result ->
        if (result is NavResult.Value && result.value) viewModel.initiateTransaction()
    }
    // Unlike the Pay button, a true ID result skips onPayClick and goes straight to the
    // transaction. A canceled or false result does nothing.
    idScreenRecipient.onNavResult { result ->
        if (result is NavResult.Value && result.value) viewModel.initiateTransaction()
    }

    // service.name and the other service fields are read without null checks, so the flow must
    // always hold a ServiceJson.
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = service.name,
            )
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // Putting weight(1f) before verticalScroll makes only this form scroll, inside the
            // height the Pay button leaves. The padding sits inside the scroll, so it moves with
            // the content.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(text = service.description, style = MaterialTheme.typography.h6)
                // Same conversion as the provider cards: the price times 100, rounded to a Long,
                // so 2.5 becomes 250 before toShortMoneyFormat.
                Text(
                    text = (service.price * 100).roundToLong().toShortMoneyFormat(),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h5
                )
                // Local composable shared by both fields. Each field gets its FocusRequester by
                // key.name, reports focus changes with its key, stays on one line and uses Done,
                // which asks the view model to clear focus.
                @Composable
                fun Field(key: ServicePaymentFieldKey, input: InputWrapper, label: Int, type: KeyboardType, onChange: (String) -> Unit) =
                    CustomTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequesters.getValue(key.name))
                            .onFocusChanged { viewModel.onTextFieldFocusChanged(key, it.isFocused) },
                        inputWrapper = input,
                        labelResId = label,
                        keyboardOptions = KeyboardOptions(keyboardType = type, imeAction = ImeAction.Done),
                        onValueChange = onChange,
                        onImeKeyAction = { viewModel.onImeActionClick(ScreenEvent.ClearFocus) },
                        singleLine = true,
                    )
                // Phone keyboard; each change is passed to onRecipientEntered.
                Field(ServicePaymentFieldKey.RECIPIENT, recipient, R.string.customer_phone_number, KeyboardType.Phone) {
                    viewModel.onRecipientEntered(it)
                }
                Field(ServicePaymentFieldKey.ORDER_NUMBER, orderNumber, R.string.enter_order_number, KeyboardType.Text) {
                    viewModel.onOrderNumberEntered(it)
                }
            }
            // Sits outside the scrolling column, so the Pay button stays visible however long the
            // form is.
            CustomButton(
                onClick = viewModel::onPayClick,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                buttonLabel = stringResource(R.string.pay)
            )
        }
    }
    // Loading shows ProgressIndicator and Error shows ErrorDialog with its message. Every other
    // state adds nothing after the Scaffold.
    when (val state = viewModel.uiState) {
        is UiState.Loading -> ProgressIndicator()
        is UiState.Error -> ErrorDialog(message = state.message)
        else -> Unit
    }
}
