/*
 * Shows the first step of sending money, backed by ChooseRecipientViewModel: a phone number field
 * with a dial-code picker and a Next button. Two view model flows are collected only while the
 * screen is at least STARTED. One flow carries navigation, toast and snackbar events, and the
 * other carries focus and keyboard commands. When the view model's navigate flag turns true, the
 * screen opens the amount entry screen with the recipient that getRecipient returns.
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
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.PhoneNumberField
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.destinations.EnterSendAmountScreenDestination
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun ChooseRecipientScreen(
    viewModel: ChooseRecipientViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator
) {
    val phone by viewModel.phone.collectAsState()
    val phoneCode by viewModel.phoneCode.collectAsState()
    val navigate by viewModel.navigate.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // A single requester is enough, because the phone field is this screen's only focus target.
    val phoneFocusRequester = remember { FocusRequester() }
    // flowWithLifecycle pauses collection whenever the lifecycle drops below STARTED. Keying
    // remember on the flow and the owner keeps the same wrapped flow across recompositions.
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }
    val screenEvents = remember(viewModel.events, lifecycleOwner) {
        viewModel.events.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }
    LaunchedEffect(Unit) {
        // Events are handled one at a time. showSnackbar suspends until the snackbar is dismissed,
        // so later events wait for it. The action listener runs only when the result is
        // ActionPerformed.
        events.collect { event ->
            when (event) {
                is Navigate -> navigator.navigate(event.direction, builder = event.builder)
                is ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                is ShowSnackBar -> if (snackbarHostState.showSnackbar(event.message, event.actionText) ==
                    SnackbarResult.ActionPerformed) event.actionListener()
            }
        }
    }
    LaunchedEffect(Unit) {
        // RequestFocus always targets the phone field. MoveFocus and any other ScreenEvent are
        // ignored here.
        screenEvents.collect { event ->
            when (event) {
                is ScreenEvent.ClearFocus -> focusManager.clearFocus()
                is ScreenEvent.UpdateKeyboard -> if (event.show) keyboardController?.show() else keyboardController?.hide()
                is ScreenEvent.RequestFocus -> phoneFocusRequester.requestFocus()
                else -> Unit
            }
        }
    }
    // The view model raises the flag once the recipient passed its checks.
    LaunchedEffect(navigate) {
        // The effect restarts whenever navigate changes. onNavigated runs before the navigation
        // call, and getRecipient supplies the argument for EnterSendAmountScreen.
        if (navigate) {
            viewModel.onNavigated()
            navigator.navigate(EnterSendAmountScreenDestination(viewModel.getRecipient()))
        }
    }
    Scaffold(topBar = {
        AppBar(drawerState, navigationIcon = { BackButton { navigator.popBackStack() } }, title = R.string.title_send_money)
    }) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(stringResource(R.string.recipient_prompt), style = MaterialTheme.typography.body1)
            // phoneCode holds the selected dial code. Picking a code calls onPhoneCodeSelected and
            // typing calls onPhoneEntered. The focusRequester modifier is what lets RequestFocus
            // reach this field.
            PhoneNumberField(
                selectedString = phoneCode.value,
                onChangeValue = viewModel::onPhoneCodeSelected,
                modifier = Modifier.focusRequester(phoneFocusRequester),
                placeHolder = R.string.recipient_hint,
                textFieldValue = phone,
                onTextFieldValueChanged = viewModel::onPhoneEntered,
                keyboardOptions = remember { KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done) },
                keyboardActions = { viewModel.onImeActionClick(ScreenEvent.ClearFocus) }
            )
            // Next only hands the number to the view model. Navigation waits until the navigate
            // flag turns true.
            CustomButton(
                onClick = viewModel::onNextClick,
                modifier = Modifier.fillMaxWidth(),
                buttonLabel = stringResource(R.string.next)
            )
        }
    }
}
