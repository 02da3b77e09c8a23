/*
 * Shows the PIN entry step and reacts to state and events from EnterPinViewModel and
 * SelfieViewModel. EnterPinScreen collects their state flows and turns one-shot events into
 * navigation, toasts and snackbars. It returns true through resultResultNavigator when the PIN is
 * verified, or when the reset-quiz or create-PIN screen reports a value. A forgotten PIN can be
 * handled through a selfie: confirming the dialog asks for camera permission, a grant starts the
 * selfie request, and the selfie state then drives the dialogs or calls
 * signInToFirebaseAndNavigateToCreatePin. EnterPinScreenContent holds the stateless layout plus
 * keyboard and focus handling, and three small composables draw confirm/cancel dialogs only while
 * their flag is true.
 */
package com.symelix.qwilihub.ui.authentication

import android.Manifest
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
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
import com.symelix.qwilihub.common.ShowToast
import com.symelix.qwilihub.common.compose.AuthenticationHeader
import com.symelix.qwilihub.common.compose.CustomAlertDialog
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomPinInput
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ProgressDialog
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.findActivity
import com.symelix.qwilihub.destinations.CreatePinScreenDestination
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.destinations.ResetPinQuizScreenDestination
import com.symelix.qwilihub.destinations.VerifyPhoneScreenDestination
import com.symelix.qwilihub.receiver.SessionTimeoutReceiver
import com.symelix.qwilihub.ui.selfie.SelfieAuthState
import com.symelix.qwilihub.ui.selfie.SelfieViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

@Composable
fun EnterPinScreen(
    model: EnterPinViewModel = hiltViewModel(),
    selfieViewModel: SelfieViewModel,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    resultResetSuccessful: ResultRecipient<ResetPinQuizScreenDestination, Boolean>,
    resultCreatePinSuccessful: ResultRecipient<CreatePinScreenDestination, Boolean>,
    resultResultNavigator: ResultBackNavigator<Boolean>
) {

    // Each collectAsState call recomposes the screen when its flow emits, so the dialogs below
    // appear and disappear purely from these flags.
    val pinInput by model.enteredPin.collectAsState()
    val showSelfieRequestDialog by model.onSelfieRequestToResetPinDialog.collectAsState()
    val showResetQuizDialog by model.onResetQuizDialog.collectAsState()
    val isAuthenticationInProgress by selfieViewModel.isAuthenticationInProgress.collectAsState()
    val showAuthenticationInFailed by selfieViewModel.showAuthenticationInFailed.collectAsState()
    val whatsAppNumber by model.whatsAppNumber.collectAsState()

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Disable back press
    BackHandler(enabled = false) {
        navigator.popBackStack(
            route = IdScreenDestination,
            inclusive = true
        )
    }

    // Remembered per flow and lifecycle owner so the same gated flow is reused across
    // recompositions; flowWithLifecycle collects only while the lifecycle is at least STARTED, so
    // events are not handled while the screen is stopped.
    val events = remember (model.eventsFlow, lifecycleOwner) {
        model.eventsFlow.flowWithLifecycle(
            lifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
    }

    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(key1 = Unit) {
        events.collect { event ->
            when (event) {
                is PinVerified -> {
                    // Start the session timer before navigating
                    SessionTimeoutReceiver.startTimer(context)
                    // Sends true to whichever screen opened this one with a result recipient; the
                    // reset and create-PIN handlers below send the same value.
                    resultResultNavigator.navigateBack(result = true)
                }
                is Navigate -> {
                    navigator.navigate(event.direction, builder = event.builder)
                }
                is ShowToast -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                }
                is ShowSnackBar -> {
                    // showSnackbar suspends until the snackbar goes away, so later events wait in
                    // this collector until the user dismisses it or taps the action.
                    when (snackbarHostState.showSnackbar(event.message, event.actionText)) {
                        SnackbarResult.Dismissed -> Unit
                        SnackbarResult.ActionPerformed -> {
                            // The listener runs only when the action button was tapped, not on
                            // timeout or swipe.
                            event.actionListener()
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    // Reset PIN Result Recipient
    resultResetSuccessful.onNavResult { result ->
        when (result) {
            // A cancelled reset leaves the user on this screen with nothing changed.
            NavResult.Canceled -> Unit
            is NavResult.Value -> {
                resultResultNavigator.navigateBack(result = true)
            }
        }
    }

    // Create PIN Result Recipient
    resultCreatePinSuccessful.onNavResult { result ->
        when (result) {
            // As with the reset quiz, backing out of PIN creation keeps this screen open.
            NavResult.Canceled -> Unit
            is NavResult.Value -> {
                resultResultNavigator.navigateBack(result = true)
            }
        }
    }

    // The selfie request runs only when camera permission is granted; on denial the callback does
    // nothing.
    val requestCameraPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // Proceed to launch the camera
                selfieViewModel.requestSelfie(1991, context.findActivity())
            }
        }

    // Read during composition, so the branch below runs on every recomposition in which the selfie
    // state is Success.
    when (val uiState = selfieViewModel.uiState.collectAsState().value) {
        is UiState.Loading -> {
        }
        is UiState.Success -> {
            when (uiState.value) {
                is SelfieAuthState.NotRegistered -> {
                }
                is SelfieAuthState.AlreadyRegistered -> {
                }
                is SelfieAuthState.AuthenticationSuccess -> {
                    // Navigate to create pin screen
                    model.signInToFirebaseAndNavigateToCreatePin()
                }
                is SelfieAuthState.SubmittedForEnroll -> {
                }
                is SelfieAuthState.RequestInitiated -> {
                    // The PIN model's selfie dialog confirm is deferred until the selfie request
                    // has actually started; the failure dialog is also hidden here, so a retake
                    // after a failure closes it.
                    model.onSelfieRequestToResetPinDialogConfirm()
                    selfieViewModel.dismissAuthenticationInFailedDialog()

                }
                is SelfieAuthState.SubmittedForAuthentication -> {
                }
                is SelfieAuthState.AuthenticationFailed -> {
                    // Sets the flag collected as showAuthenticationInFailed, which shows the
                    // failure dialog further down.
                    selfieViewModel.showAuthenticationInFailedDialog()
                }
                is SelfieAuthState.RequestCancelled -> {
                }
            }

            // Reset the selfie state once handled
            selfieViewModel.clearSelfieAuthState()
        }

        is UiState.Error -> {
            // An empty message means there is nothing to show, so no dialog is drawn.
            if (uiState.message.isNotEmpty())
                ErrorDialog(
                    message = uiState.message
                )
        }
    }

    // pinInput comes from model.enteredPin and goes back into the model through onPinEntered, so
    // the entered digits live in the ViewModel, not in the composable.
    EnterPinScreenContent(
        wrapper = pinInput,
        onPinEntered = model::onPinEntered,
        events = model.events,
        onEnter = model::onEnter,
        onForgotPin = model::onForgotPinClick,
        onBack = {
            if( model.token.isNotEmpty()) {
                // With a non-empty token the stack is popped through VerifyPhoneScreenDestination
                // inclusive, removing that screen as well; otherwise only this screen is popped.
                navigator.popBackStack(
                    VerifyPhoneScreenDestination,
                    true
                )
            } else {
                navigator.popBackStack()
            }

        }
    )

    // Confirm only asks for the camera permission; the model's own confirm is called later, once
    // the selfie state reaches RequestInitiated.
    showSelfieRequestToResetPinDialog(
        shouldShow = showSelfieRequestDialog,
        onDismiss = model::onSelfieRequestToResetPinDialogDismiss,
        onConfirm = {
            // Ask for camera permission before taking the selfie
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    )

    showCompleteResetQuizDialog(
        shouldShow = showResetQuizDialog,
        onDismiss = model::onResetQuizDialogDismiss,
        onConfirm = model::onResetQuizDialogConfirm
    )

    // Shown while the selfie view model reports authentication in progress, over the rest of the
    // screen.
    ProgressDialog(
        isVisible = isAuthenticationInProgress,
        message = stringResource(id = R.string.verifying_selfie)
    )

    // The buttons are crossed on purpose against their labels: the dismiss button is labelled
    // retake and relaunches the permission and selfie flow, while the continue button only closes
    // the dialog.
    showSelfieAuthenticationFailedErrorDialog(
        shouldShow = showAuthenticationInFailed,
        onDismiss = {
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        },
        onConfirm = {
            selfieViewModel.dismissAuthenticationInFailedDialog()
        },
        whatsAppNumber = whatsAppNumber
    )


    // Covers the PIN check itself: Loading draws a progress indicator over the content and an
    // Error with a message opens an error dialog.
    when (val uiState = model.uiState) {
        is UiState.Loading -> {
            ProgressIndicator()
        }
        is UiState.Success -> {
        }
        is UiState.Error -> {
            if (uiState.message.isNotEmpty())
                ErrorDialog(
                    message = uiState.message
                )
        }
    }
}

/**
 * Every parameter has a default, so the layout can be drawn without a ViewModel, as the preview
 * does.
 */
@Composable
fun EnterPinScreenContent(
    wrapper: InputWrapper = InputWrapper(),
    onPinEntered: (String) -> Unit = { },
    events: Flow<ScreenEvent> = flowOf(),
    onEnter: () -> Unit = { },
    onForgotPin: () -> Unit = { },
    onBack: () -> Unit = {}
) {

    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Gated the same way as the screen's events, so keyboard and focus changes are applied only
    // while the screen is at least STARTED.
    val events = remember (events, lifecycleOwner) {
        events.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }

    LaunchedEffect(key1 = Unit) {
        events.collect { event ->
            when (event) {
                is ScreenEvent.UpdateKeyboard -> {
                    // The controller can be null when no software keyboard is available, in which
                    // case the request is skipped.
                    if (event.show) keyboardController?.show()
                    else keyboardController?.hide()
                }
                is ScreenEvent.MoveFocus -> {
                    focusManager.moveFocus(event.focusDirection)
                }
                is ScreenEvent.ClearFocus -> {
                    focusManager.clearFocus()
                }
                is ScreenEvent.RequestFocus -> {
                }
                is ScreenEvent.ShowToast -> {
                }
            }
        }
    }

    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Weighted 1f, this scrolling column takes all height left over by the Enter button, so
        // the button stays pinned at the bottom while the header, texts, PIN input and forgot link
        // scroll.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(weight = 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // spacedBy puts 32dp between the header, title, description and PIN input; the
            // forgot-PIN button sits outside this column and gets no such gap.
            Column(
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.Start
            ) {

                AuthenticationHeader(
                    onBack = onBack,
                    showList = false
                )

                Text(
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.verify_pin_title),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6,
                )
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(alignment = Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.verify_pin_description),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )

                // Each change passes the new string to onPinEntered; what is shown comes only from
                // wrapper, so input appears once the caller feeds the updated wrapper back.
                CustomPinInput(
                    onValueChange = onPinEntered,
                    inputWrapper = wrapper,
                    isEnabled = true
                )
            }

            // Leads to the forgot-PIN handling, which in the screen is the model's
            // onForgotPinClick.
            TextButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                onClick = onForgotPin
            ) {
                Text(
                    text = stringResource(id = R.string.forgot_pin),
                    style = MaterialTheme.typography.body1,
                )
            }
        }

        // Only reports the tap; checking the PIN is left to onEnter.
        CustomButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onClick = onEnter,
            buttonLabel = stringResource(id = R.string.enter)
        )
    }
}

/**
 * Uses every default: an empty InputWrapper, an empty event flow and no-op callbacks.
 */
@Preview
@Composable
fun EnterPinScreenContentPreview() {
    EnterPinScreenContent()
}

/**
 * Draws nothing while shouldShow is false; the caller owns the flag and both callbacks, so the
 * dialog closes only when the caller's state changes.
 */
@Composable
fun showCompleteResetQuizDialog(
    shouldShow: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    if (shouldShow) {
        CustomAlertDialog(
            title = stringResource(id = R.string.reset_pin_using_security_questions),
            description = stringResource(id = R.string.message_dialog_complete_reset_quiz),
            confirmButtonLabel = stringResource(id = R.string.text_continue),
            dismissButtonLabel = stringResource(id = R.string.cancel),
            onConfirm = onConfirm,
            onDismiss = onDismiss
        )
    }
}

/**
 * Same pattern as the reset-quiz dialog: visibility and both button actions are owned by the
 * caller.
 */
@Composable
fun showSelfieRequestToResetPinDialog(
    shouldShow: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    if (shouldShow) {
        CustomAlertDialog(
            title = stringResource(id = R.string.reset_pin_code_with_a_selfie),
            description = stringResource(id = R.string.message_dialog_reset_pin_code),
            confirmButtonLabel = stringResource(id = R.string.text_continue),
            dismissButtonLabel = stringResource(id = R.string.cancel),
            onConfirm = onConfirm,
            onDismiss = onDismiss
        )
    }
}

/**
 * whatsAppNumber is passed as the format argument of the description string resource, so the text
 * contains whatever value the model currently holds.
 */
@Composable
fun showSelfieAuthenticationFailedErrorDialog(
    shouldShow: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    whatsAppNumber: String,
) {
    if (shouldShow) {
        CustomAlertDialog(
            title = stringResource(id = R.string.selfie_verification_unsuccessful),
            description = stringResource(
                id = R.string.selfie_verification_unsuccessful_description,
                whatsAppNumber
            ),
            confirmButtonLabel = stringResource(id = R.string.text_continue),
            dismissButtonLabel = stringResource(id = R.string.retake),
            onConfirm = onConfirm,
            onDismiss = onDismiss
        )
    }
}
