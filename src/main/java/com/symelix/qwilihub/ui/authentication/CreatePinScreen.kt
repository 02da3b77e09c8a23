/*
 * PIN creation works in two layers. CreatePinScreen collects CreatePinViewModel's state and the
 * events it sends out, and CreatePinScreenContent draws the heading, the two PIN inputs and the
 * create button. Success arrives in one of two ways: a PinVerified event, or a result coming back
 * from the selfie registration screen. Both start the session timeout timer and return true to the
 * caller. The view model's uiState is drawn after the content, so the progress indicator or error
 * dialog sits on top.
 */
package com.symelix.qwilihub.ui.authentication

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.compose.AuthenticationHeader
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomPinInput
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.RegisterSelfieScreenDestination
import com.symelix.qwilihub.receiver.SessionTimeoutReceiver
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Enter a new PIN twice. Once it is saved (and, for a new user, the account is created and signed
 * in), the session starts and true goes back to the screen that opened this one.
 */
@Composable
fun CreatePinScreen(
    viewModel: CreatePinViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<Boolean>,
    resultRecipient: ResultRecipient<RegisterSelfieScreenDestination, Boolean>
) {
    val enteredPin by viewModel.enteredPin.collectAsState()
    val confirmedPin by viewModel.confirmedPin.collectAsState()
    // The heading is the reset description text shown above the inputs.
    val heading by viewModel.resetPinDescription.collectAsState()

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one lifecycle-bound wrapper per flow and owner, so recomposition does not
    // restart collection. Events arrive only while the screen is at least STARTED.
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }

    // Keyed on Unit, so this collector starts once and lives as long as the screen stays composed.
    LaunchedEffect(Unit) {
        // PinVerified ends the step. Navigate forwards its direction together with its builder.
        // ShowSnackBar is shown as a long Toast, not a snackbar. Any other event is ignored.
        events.collect { event ->
            when (event) {
                is PinVerified -> {
                    // Starts the session timeout timer only after the PIN step has succeeded.
                    SessionTimeoutReceiver.startTimer(context)
                    // The result is set before popping, so the caller receives it when it comes
                    // back into view.
                    resultBackNavigator.setResult(true)
                    // The quiz's reset clears the back stack through Home, leaving nothing to go back to
                    if (!navigator.popBackStack()) navigator.navigate(HomeScreenDestination())
                }
                is Navigate -> navigator.navigate(event.direction, builder = event.builder)
                is ShowSnackBar -> Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                else -> Unit
            }
        }
    }

    // The user is signed in before the selfie is asked for, so skipping it still ends the step.
    resultRecipient.onNavResult {
        // The selfie screen's own result value is ignored, and true is returned whatever it was.
        SessionTimeoutReceiver.startTimer(context)
        resultBackNavigator.navigateBack(result = true)
    }

    CreatePinScreenContent(
        heading = heading,
        enteredPin = enteredPin,
        onPinEntered = viewModel::onPinEntered,
        confirmedPin = confirmedPin,
        onPinConfirmed = viewModel::onPinConfirmed,
        onCreatePin = viewModel::onCreatePinClick,
        events = viewModel.events,
        onBack = { navigator.popBackStack() }
    )

    // An Error whose message is empty shows no dialog and leaves the screen as it is.
    when (val uiState = viewModel.getUiState()) {
        is UiState.Loading -> ProgressIndicator()
        is UiState.Success -> Unit
        is UiState.Error -> if (uiState.message.isNotEmpty()) ErrorDialog(uiState.message)
    }
}

/**
 * Stateless: every value and callback comes from the caller, and each default is empty or does
 * nothing, so the preview can use it bare.
 */
@Composable
fun CreatePinScreenContent(
    heading: String = "",
    enteredPin: InputWrapper = InputWrapper(),
    onPinEntered: (String) -> Unit = {},
    confirmedPin: InputWrapper = InputWrapper(),
    onPinConfirmed: (String) -> Unit = {},
    onCreatePin: () -> Unit = {},
    events: Flow<ScreenEvent> = flowOf(),
    onBack: () -> Unit = {}
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    // Null where no software keyboard controller is available, hence the ?. calls below.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Same lifecycle-bound collection as the screen's event stream, but for focus and keyboard
    // events.
    val screenEvents = remember(events, lifecycleOwner) {
        events.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }

    LaunchedEffect(Unit) {
        // This collector handles only focus clearing and keyboard show or hide; any other screen
        // event is ignored here.
        screenEvents.collect { event ->
            when (event) {
                is ScreenEvent.ClearFocus -> focusManager.clearFocus()
                is ScreenEvent.UpdateKeyboard -> if (event.show) keyboardController?.show() else keyboardController?.hide()
                else -> Unit
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) makes only the inputs scroll, in the space left above the create button,
        // which stays at the bottom.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.Start
        ) {
            AuthenticationHeader(onBack, variant = 3)
            // Centered horizontally inside an otherwise start-aligned column.
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterHorizontally),
                text = heading,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.enter_new_pin),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            CustomPinInput(onValueChange = onPinEntered, inputWrapper = enteredPin, isEnabled = true)
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.confirm_new_pin),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            CustomPinInput(onValueChange = onPinConfirmed, inputWrapper = confirmedPin, isEnabled = false)
        }

        // The button only reports the tap; checking and saving both PINs is left to onCreatePin.
        CustomButton(
            onClick = onCreatePin,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            buttonLabel = stringResource(id = R.string.create_pin)
        )
    }
}

@Preview
@Composable
fun CreatePinScreenContentPreview() {
    // Renders the content with all defaults: empty heading and inputs, callbacks that do nothing,
    // and an empty event flow.
    CreatePinScreenContent()
}
