/*
 * Shows the amount step of a money transfer, backed by EnterSendAmountViewModel: the recipient
 * phone, the wallet balance, an amount field and a Send button. View model events are collected
 * for as long as the effect stays composed. Navigation goes through the navigator, and both toast
 * and snackbar messages appear as toasts. A true result from the ID screen calls confirmLogin.
 * While uiState is Loading, the Send button is disabled and a loading indicator is drawn.
 */
package com.symelix.qwilihub.ui.send

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomTextField
import com.symelix.qwilihub.common.compose.LoadingIndicator
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.toShortMoneyFormat
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

@Composable
fun EnterSendAmountScreen(
    viewModel: EnterSendAmountViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<IdScreenDestination, Boolean>
) {
    val amount by viewModel.amount.collectAsState()
    val balance by viewModel.balance.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // This destination gets no snackbar host, so messages show as toasts.
    LaunchedEffect(Unit) {
        // Unlike the recipient screen, this collection is not wrapped with flowWithLifecycle. It
        // runs for as long as the LaunchedEffect stays in composition.
        viewModel.eventsFlow.collect { event ->
            when (event) {
                is Navigate -> navigator.navigate(event.direction, builder = event.builder)
                is ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                is ShowSnackBar -> Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
            }
        }
    }
    // Only a true Value counts. confirmLogin only shows a message and does not resume the send, so
    // onSendClick has to run again.
    resultRecipient.onNavResult { result ->
        if (result is NavResult.Value && result.value) viewModel.confirmLogin()
    }
    Scaffold(topBar = {
        AppBar(drawerState, navigationIcon = { BackButton { navigator.popBackStack() } }, title = R.string.title_send_money)
    }) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The prompt is filled with the recipient phone that the view model read from the
            // navigation arguments.
            Text(stringResource(R.string.send_amount_prompt, viewModel.recipientPhone), style = MaterialTheme.typography.body1)
            // The balance is in cents, as the view model states, and toShortMoneyFormat turns it
            // into display text.
            Text(stringResource(R.string.wallet_balance, balance.toShortMoneyFormat()), style = MaterialTheme.typography.body2)
            // The wrapper carries both the text and its error id, and onAmountEntered validates
            // every edit against the balance. The keyboard's Done action does nothing on this
            // screen.
            CustomTextField(
                modifier = Modifier.fillMaxWidth(),
                inputWrapper = amount,
                labelResId = R.string.amount,
                keyboardOptions = remember { KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done) },
                onValueChange = viewModel::onAmountEntered,
                onImeKeyAction = {},
                singleLine = true
            )
            // The button is disabled while Loading. onSendClick also returns early in that state,
            // which covers a tap that lands before recomposition.
            CustomButton(
                onClick = viewModel::onSendClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = uiState !is UiState.Loading,
                buttonLabel = stringResource(R.string.send)
            )
        }
    }
    // The indicator shows for the whole Loading period, which begins just before sendMoney and
    // ends when it returns.
    if (uiState is UiState.Loading) LoadingIndicator()
}
