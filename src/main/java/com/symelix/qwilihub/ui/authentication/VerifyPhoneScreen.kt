/*
 * Shows the SMS code entry for a phone number and connects it to VerifyPhoneViewModel.
 * VerifyPhoneScreen collects the view model's state and two event streams. It passes screen-level
 * events to handleVerificationCallback and leaves focus and keyboard events to
 * VerifyPhoneScreenContent. A result from the create-PIN or enter-PIN screen closes this screen
 * with true. VerifyPhoneScreenContent holds no state beyond its own lifecycle-bound collection:
 * every value and callback comes in as a parameter, and the parameter defaults let the preview
 * render it alone. Loading and error states are emitted after the content.
 */
package com.symelix.qwilihub.ui.authentication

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
import androidx.compose.material.TextButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.AuthenticationHeader
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomTextField
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.destinations.CreatePinScreenDestination
import com.symelix.qwilihub.destinations.EnterPinScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Step one of signing in or up: the code sent by SMS. A PIN created or entered after it ends the
 * step with true for the screen that opened it.
 */
@Composable
fun VerifyPhoneScreen(
    viewModel: VerifyPhoneViewModel = hiltViewModel(),
    snackbarHostState: SnackbarHostState,
    destinationsNavigator: DestinationsNavigator,
    createPinScreenResultRecipient: ResultRecipient<CreatePinScreenDestination, Boolean>,
    enterPinScreenResultRecipient: ResultRecipient<EnterPinScreenDestination, Boolean>,
    resultBackNavigator: ResultBackNavigator<Boolean>,
) {
    // Read from the saved-state flow, so the typed code and any error id survive recreation; each
    // change recomposes the text field.
    val otp by viewModel.otp.collectAsState()

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Events are passed on only while the lifecycle is at least STARTED; remember keeps one
    // wrapped flow per view model flow and owner instead of wrapping it anew on every
    // recomposition.
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves; each event goes to handleVerificationCallback with the navigators, context
    // and snackbar host it may need.
    LaunchedEffect(Unit) {
        events.collect {
            handleVerificationCallback(it, resultBackNavigator, destinationsNavigator, context, snackbarHostState)
        }
    }

    // Any value returned by the PIN screen, false included, closes this screen with true; a
    // cancelled result leaves the user on the code entry.
    createPinScreenResultRecipient.onNavResult { result ->
        if (result is NavResult.Value) resultBackNavigator.navigateBack(result = true)
    }
    // The same applies to the enter-PIN screen, which the view model opens for an existing
    // account.
    enterPinScreenResultRecipient.onNavResult { result ->
        if (result is NavResult.Value) resultBackNavigator.navigateBack(result = true)
    }

    // args.phoneNumber comes from the navigation arguments and is only displayed here; the
    // callbacks are the view model's own methods, so the content keeps no logic of its own.
    VerifyPhoneScreenContent(
        phoneNumber = viewModel.args.phoneNumber,
        otp = otp,
        onOtpEntered = viewModel::onOtpEntered,
        onResend = viewModel::onResendClick,
        onVerify = viewModel::onVerifyClick,
        events = viewModel.events,
        onBack = { destinationsNavigator.popBackStack() }
    )

    // uiState is Compose state, so this branch reruns whenever the view model assigns it. Loading
    // adds a progress indicator and Success adds nothing. An Error whose message is empty shows no
    // dialog, which leaves any snackbar as the only notice.
    when (val uiState = viewModel.uiState) {
        is UiState.Loading -> ProgressIndicator()
        is UiState.Success -> Unit
        is UiState.Error -> if (uiState.message.isNotEmpty()) ErrorDialog(uiState.message)
    }
}

@Composable
fun VerifyPhoneScreenContent(
    phoneNumber: String = "",
    otp: InputWrapper = InputWrapper(),
    onOtpEntered: (String) -> Unit = {},
    onResend: () -> Unit = {},
    onVerify: () -> Unit = {},
    events: Flow<ScreenEvent> = flowOf(),
    onBack: () -> Unit = {}
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // These are the view model's channel events, not the eventsFlow wrapped in VerifyPhoneScreen.
    // A channel hands each event to one collector only, so this must stay the only collection of
    // them.
    val screenEvents = remember(events, lifecycleOwner) {
        events.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }

    // Only focus and keyboard events are handled here; any other ScreenEvent is ignored. The view
    // model sends ClearFocus and then UpdateKeyboard(false) before verifying. Its channel has no
    // buffer, so it waits until this loop receives each one.
    LaunchedEffect(Unit) {
        screenEvents.collect { event ->
            when (event) {
                is ScreenEvent.ClearFocus -> focusManager.clearFocus()
                is ScreenEvent.UpdateKeyboard -> if (event.show) keyboardController?.show() else keyboardController?.hide()
                else -> Unit
            }
        }
    }

    // The inner scrolling column takes all leftover height through weight(1f), so the verify
    // button stays at the bottom while the header, texts and field scroll above it.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // onBack pops this screen off the back stack; in the preview it does nothing.
            AuthenticationHeader(onBack, variant = 2)
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.verify_phone_title),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
                // The description string is formatted with the phone number the code was sent to,
                // which is empty in the preview.
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.verify_phone_description, phoneNumber),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
                // The field shows otp's value and error id; every keystroke goes to onOtpEntered,
                // which in the view model also clears the error.
                CustomTextField(
                    modifier = Modifier.fillMaxWidth(),
                    inputWrapper = otp,
                    labelResId = R.string.hint_otp,
                    keyboardOptions = remember {
                        // A number keyboard with a Done key; remember keeps one options instance
                        // across recompositions, and Done triggers onVerify just like the button
                        // below.
                        KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
                    },
                    onValueChange = onOtpEntered,
                    onImeKeyAction = onVerify
                )
            }
            // Resend asks the view model for a new code; the view model drops the tap while any
            // request is loading.
            TextButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterHorizontally),
                onClick = onResend,
                content = resendTextButtonContent
            )
        }

        // Kept outside the scrolling column so it is always visible; it calls the same onVerify as
        // the keyboard's Done action.
        CustomButton(
            onClick = onVerify,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            buttonLabel = stringResource(R.string.verify)
        )
    }
}

/**
 * Every parameter has a default, so the preview renders the content with an empty number, an empty
 * field and no events.
 */
@Preview
@Composable
fun VerifyPhoneScreenContentPreview() {
    VerifyPhoneScreenContent()
}
