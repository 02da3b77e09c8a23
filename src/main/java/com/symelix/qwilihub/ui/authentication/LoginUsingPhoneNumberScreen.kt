/*
 * Builds the phone-number login screen in Compose, split into a stateful destination wired to a
 * Hilt view model and a stateless content composable that draws the form. The destination collects
 * the view model's phone and code state and passes them down. It hands each edit, focus change,
 * keyboard action and send request back to view model callbacks. It also handles navigation, toast
 * and snackbar events from the view model's `eventsFlow`. The content composable collects a second
 * stream, `events`, to drive the soft keyboard and focus. Loading and error states from the view
 * model add a progress indicator or an error dialog over the form.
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
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import com.symelix.qwilihub.common.compose.AuthenticationHeader
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.PhoneNumberField
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.destinations.VerifyPhoneScreenDestination
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Destination entry point that binds the view model, navigation and snackbar host to the content
 * composable. The result recipient listens for the verification screen's outcome.
 */
@Composable
@Destination
fun LoginUsingPhoneNumberScreen(
    viewModel: LoginUsingPhoneNumberViewModel = hiltViewModel(),
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<VerifyPhoneScreenDestination, Boolean>,
    resultBackNavigator: ResultBackNavigator<Boolean>
) {

    val phone by viewModel.phone.collectAsState()
    val phoneCode by viewModel.phoneCode.collectAsState()

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the flow and lifecycle owner, so the lifecycle-bound wrapper is built again only
    // when one of them changes. Collection pauses while the lifecycle is below STARTED and resumes
    // when it returns.
    val eventsFlowLifecycleAware = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }

    // The Unit key runs this block once each time the screen enters composition. `onLaunched` runs
    // before collection starts, and `collect` never returns, so nothing placed after it in this
    // block would run.
    LaunchedEffect(Unit) {
        viewModel.onLaunched()
        // Events are handled one at a time. `showSnackbar` suspends until the snackbar is
        // dismissed or its action is tapped, so later events wait until then.
        eventsFlowLifecycleAware.collect { event ->
            when (event) {
                is Navigate -> navigator.navigate(event.direction, builder = event.builder)
                is ShowToast -> event.show(context)
                is ShowSnackBar -> snackbarHostState.showSnackbar(event.message, event.actionText)
                    .let { result ->
                        if (result == SnackbarResult.ActionPerformed) {
                            // Runs only when the user tapped the snackbar action, not when the
                            // snackbar was dismissed or timed out.
                            event.actionListener()
                        }
                    }
            }
        }
    }

    // A cancelled verification leaves the user on this screen. Any returned value closes this
    // screen and reports `true` to its caller, whatever the boolean carried.
    resultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> {

            }
            is NavResult.Value -> {
                resultBackNavigator.navigateBack(result = true)
            }
        }

    }

    // The trailing lambda is the content's `onBack` handler.
    LoginUsingPhoneNumberScreenContent(
        phoneCode = phoneCode,
        onPhoneCodeSelected = viewModel::onPhoneCodeSelected,
        phone = phone,
        onPhoneEntered = viewModel::onPhoneEntered,
        onFieldFocusChanged = viewModel::onTextFieldFocusChanged,
        onScreenEvent = viewModel::onImeActionClick,
        onSendOtp = viewModel::onSendOTP,
        events = viewModel.events
    ) {
        // When this screen was reached from the ID screen, the pop goes up to and including
        // `IdScreenDestination`, so Back skips both screens. Otherwise only this entry is popped.
        if (viewModel.isFromIdScreen) {
            navigator.popBackStack(IdScreenDestination, inclusive = true)
        } else {
            navigator.popBackStack()
        }
    }

    // `getUiState()` is read during composition, so these overlays follow whatever it returns on
    // each recomposition. Success adds nothing.
    when (val uiState = viewModel.getUiState()) {
        is UiState.Loading -> {
            ProgressIndicator()
        }
        is UiState.Success -> {

        }
        is UiState.Error -> {
            // An error with an empty message shows no dialog.
            if (uiState.message.isNotEmpty()) {
                ErrorDialog(uiState.message)
            }
        }
    }

}

/**
 * Stateless form. Every parameter has a default, so it can be composed without a view model.
 */
@Composable
fun LoginUsingPhoneNumberScreenContent(
    phoneCode: InputWrapper = InputWrapper(),
    onPhoneCodeSelected: (String) -> Unit = {},
    phone: InputWrapper = InputWrapper(),
    onPhoneEntered: (String) -> Unit = {},
    onFieldFocusChanged: (fieldKey: LoginUsingPhoneNumberFieldKey, isFocused: Boolean) -> Unit = { _, _ -> },
    onScreenEvent: (event: ScreenEvent) -> Unit = {},
    onSendOtp: () -> Unit = {},
    events: Flow<ScreenEvent> = flowOf(),
    onBack: () -> Unit = {}
) {
    // Remembered so the same requester survives recomposition. The phone field's modifier attaches
    // it, and `RequestFocus` events use it.
    val phoneFocusRequester = remember { FocusRequester() }

    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val eventsLifecycleAware =
        remember(events, lifecycleOwner) {
            events.flowWithLifecycle(
                lifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
        }

    // `ShowToast` is received but ignored here. The other cases act on keyboard and focus through
    // the composition locals above.
    LaunchedEffect(Unit) {
        eventsLifecycleAware.collect { event ->
            when (event) {
                is ScreenEvent.ShowToast -> {
                }
                is ScreenEvent.UpdateKeyboard -> {
                    if (event.show) {
                        // The controller may be null when no software keyboard is available; the
                        // safe call then skips the request.
                        keyboardController?.show()
                    } else {
                        keyboardController?.hide()
                    }
                }
                is ScreenEvent.ClearFocus -> {
                    focusManager.clearFocus()
                }
                is ScreenEvent.RequestFocus -> {
                    // Only the "PHONE" key maps to a field; any other key does nothing.
                    when (event.textFieldKey) {
                        "PHONE" -> {
                            phoneFocusRequester.requestFocus()
                        }
                    }
                }
                is ScreenEvent.MoveFocus -> {
                    event.moveFocus(focusManager)
                }
            }
        }
    }

    val scrollState = rememberScrollState()
    Column(Modifier.fillMaxSize()) {
        AuthenticationHeader(onBack = onBack, showList = false)

        // `weight(1f)` makes the scrolling area take the height left over in the outer column.
        // This keeps the send button fixed below it instead of scrolling away.
        Column(
            Modifier
                .verticalScroll(scrollState)
                .padding(16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // `uppercase()` is applied to the resolved string, so the resource itself keeps its
            // normal case.
            Text(
                text = stringResource(R.string.login_with_phone_number_title).uppercase(),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )

            Text(
                text = stringResource(R.string.login_with_phone_number_description),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )

            val phoneFocusModifier =
                Modifier
                    .focusRequester(phoneFocusRequester)
                    .onFocusChanged {
                        // Fires on every focus gain and loss, always tagged with the PHONE key.
                        onFieldFocusChanged(
                            LoginUsingPhoneNumberFieldKey.PHONE,
                            it.isFocused
                        )
                    }

            // Remembered so the field gets the same options instance on every recomposition:
            // numeric keyboard with a Done action.
            val options = remember {
                KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                )
            }
            // Pressing Done sends `ClearFocus` through `onScreenEvent`, the view model's
            // `onImeActionClick` in the destination, instead of clearing focus directly here.
            // Error display is turned off for this field.
            PhoneNumberField(
                selectedString = phoneCode.value,
                onChangeValue = onPhoneCodeSelected,
                modifier = phoneFocusModifier,
                placeHolder = R.string.hint_phone_number,
                textFieldValue = phone,
                onTextFieldValueChanged = onPhoneEntered,
                keyboardOptions = options,
                keyboardActions = { onScreenEvent(ScreenEvent.ClearFocus) },
                enableError = false
            )
        }

        // Sits outside the scrolling column, so it stays visible while the form scrolls. A tap
        // calls `onSendOtp` directly.
        CustomButton(
            onClick = onSendOtp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            buttonLabel = stringResource(R.string.send_otp)
        )
    }
}
