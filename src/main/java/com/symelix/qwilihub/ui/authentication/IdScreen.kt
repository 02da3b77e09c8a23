/*
 * Renders an account verification form in which the user enters an ID number, chooses between two
 * ID types and gives a phone number, with first and last name fields shown only when the view
 * model asks for them. IdScreen is the navigation destination: it collects each input from the
 * view model as Compose state and hands those values, with the view model's handlers, to the
 * stateless IdScreenContent. Two event streams from the view model are collected only while the
 * lifecycle is at least STARTED. One goes to handleVerificationCallback with the navigator, result
 * navigator, context and snackbar host; the other drives focus and keyboard changes inside the
 * form. Each of four follow-up screens either reports a cancel to the view model or ends this
 * screen with a true result to its caller.
 */
package com.symelix.qwilihub.ui.authentication

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalFocusManager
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
import com.symelix.qwilihub.common.compose.LabeledRadioButton
import com.symelix.qwilihub.common.compose.PhoneNumberField
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.destinations.CreatePinScreenDestination
import com.symelix.qwilihub.destinations.EnterPinScreenDestination
import com.symelix.qwilihub.destinations.LoginUsingPhoneNumberScreenDestination
import com.symelix.qwilihub.destinations.VerifyPhoneScreenDestination
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The view model comes from hiltViewModel by default. The four result recipients receive Boolean
 * results from the screens this one can open, and onIdResult carries this screen's own outcome
 * back to whoever opened it.
 */
@Destination
@Composable
fun IdScreen(
    viewModel: IdViewModel = hiltViewModel(),
    snackbarHostState: SnackbarHostState,
    destinationsNavigator: DestinationsNavigator,
    createPinResultRecipient: ResultRecipient<CreatePinScreenDestination, Boolean>,
    enterPinResultRecipient: ResultRecipient<EnterPinScreenDestination, Boolean>,
    verifyPhoneResultRecipient: ResultRecipient<VerifyPhoneScreenDestination, Boolean>,
    loginUsingPhoneNumberResultRecipient: ResultRecipient<LoginUsingPhoneNumberScreenDestination, Boolean>,
    onIdResult: ResultBackNavigator<Boolean>,
) {
    // Each input is collected as state, so a new InputWrapper or flag from the view model
    // recomposes the form with it.
    val name by viewModel.name.collectAsState()
    val surname by viewModel.surname.collectAsState()
    val idNumber by viewModel.idNumber.collectAsState()
    val phone by viewModel.phone.collectAsState()
    val phoneCode by viewModel.phoneCode.collectAsState()
    val idType by viewModel.idType.collectAsState()
    val showNameAndSurname by  viewModel.showNameAndSurname.collectAsState()
    // uiState is read as a plain property rather than collected; the when below chooses what to
    // draw from it.
    val uiState = viewModel.uiState

    val context = LocalContext.current

    val owner = LocalLifecycleOwner.current
    // Keyed on the flow and the lifecycle owner, so the lifecycle-bound wrapper is built once per
    // pair rather than on every recomposition. flowWithLifecycle stops collecting below STARTED
    // and starts again when the screen is started.
    val events = remember(viewModel.eventsFlow, owner) {
        viewModel.eventsFlow.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
    }

    // Keyed on Unit, so this runs once when the screen enters composition. onLaunched is called
    // first, and then collect suspends for as long as the effect lives, passing each event on to
    // handleVerificationCallback.
    LaunchedEffect(Unit) {
        viewModel.onLaunched()
        events.collect {
            handleVerificationCallback(it, onIdResult, destinationsNavigator, context, snackbarHostState)
        }
    }
    // A cancelled flow returns to this screen; a completed one reports success to the caller.
    createPinResultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> viewModel.onVerificationCancelled()
            is NavResult.Value -> onIdResult.navigateBack(result = true)
        }
    }
    // This handles results the same way as the pin-creation screen. A Value is turned into true
    // whatever Boolean it carries, so any of the four screens finishing ends this one with
    // success, and a cancel is only reported to the view model.
    enterPinResultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> viewModel.onVerificationCancelled()
            is NavResult.Value -> onIdResult.navigateBack(result = true)
        }
    }
    verifyPhoneResultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> viewModel.onVerificationCancelled()
            is NavResult.Value -> onIdResult.navigateBack(result = true)
        }
    }
    loginUsingPhoneNumberResultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> viewModel.onVerificationCancelled()
            is NavResult.Value -> onIdResult.navigateBack(result = true)
        }
    }
    // Loading shows just the progress indicator, Success draws the form, and Error shows a dialog
    // with the state's message, so the form appears only in the Success case.
    when(uiState) {
        is UiState.Loading -> ProgressIndicator()

        is UiState.Success -> {
            // Only plain values and method references cross into IdScreenContent, which is why the
            // preview below can call it with defaults alone. showNameAndSurname is passed as
            // success and decides whether the name fields appear. This form gets viewModel.events,
            // not the eventsFlow collected above.
            IdScreenContent(
                success = showNameAndSurname,
                name = name,
                onNameEntered = viewModel::onNameEntered,
                surname = surname,
                onSurnameEntered = viewModel::onSurnameEntered,
                idNumber = idNumber,
                onIdNumberEntered = viewModel::onIdNumberEntered,
                onImeActionClick = viewModel::onImeActionClick,
                onTextFieldFocusChanged = viewModel::onTextFieldFocusChanged,
                phone = phone,
                onPhoneEntered = viewModel::onPhoneEntered,
                phoneCode = phoneCode,
                onPhoneCodeSelected = viewModel::onPhoneCodeSelected,
                onSend = viewModel::onSend,
                events = viewModel.events,
                onBack = { destinationsNavigator.popBackStack() },
                idType = idType,
                onIdTypeChanged = viewModel::onIdTypeChanged,
                onVerifyLater = viewModel::onVerifyLater,
                isOnBoardFlow = viewModel.isOnBoardFlow(),
                uid = viewModel.uid
            )
        }
        is UiState.Error -> {
            ErrorDialog(message = uiState.message)
        }
    }
}

/**
 * A stateless form: every value comes in as a parameter and every user action leaves through a
 * callback. Called with no arguments, it draws empty fields with the name fields shown, the
 * send-code label and no verify-later link.
 */
@Composable
fun IdScreenContent(
    success: Boolean = true,
    name: InputWrapper = InputWrapper(),
    onNameEntered: (String) -> Unit = {},
    surname: InputWrapper = InputWrapper(),
    onSurnameEntered: (String) -> Unit = {},
    idType: InputWrapper = InputWrapper(),
    onIdTypeChanged: (Boolean) -> Unit = {},
    idNumber: InputWrapper = InputWrapper(),
    onIdNumberEntered: (String) -> Unit = {},
    onTextFieldFocusChanged: (IdVerificationFieldKey, Boolean) -> Unit = {s: IdVerificationFieldKey, b: Boolean ->},
    onImeActionClick: (ScreenEvent) -> Unit = {},
    phoneCode: InputWrapper = InputWrapper(),
    onPhoneCodeSelected: (String) -> Unit = {},
    phone: InputWrapper = InputWrapper(),
    onPhoneEntered: (String) -> Unit = {},
    onSend: () -> Unit = {},
    onVerifyLater: () -> Unit = {},
    events: Flow<ScreenEvent> = flowOf(),
    onBack: () -> Unit = {},
    isOnBoardFlow: Boolean = false,
    uid: String = "",

) {

    // There is one requester per focusable field, remembered so the same instance stays attached
    // across recompositions. Only the ID-number and phone requesters are passed to the event
    // collector.
    val nameFocusRequester = remember { FocusRequester() }
    val surnameFocusRequester = remember { FocusRequester() }
    val idNumberFocusRequester = remember { FocusRequester() }
    val phoneFocusRequester = remember { FocusRequester() }

    val scrollState = rememberScrollState()

    val owner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // This uses the same lifecycle gating as IdScreen, applied to the form's own event stream. The
    // default flowOf() is empty, so in the preview the collection ends at once.
    val events = remember(events, owner) {
        events.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
    }

    // Each event is handled by its type: focus moves, clears or goes to the field it names, and the
    // keyboard shows or hides.
    LaunchedEffect(Unit) {
        events.collect(ScreenEventCollector(keyboardController, focusManager, idNumberFocusRequester, phoneFocusRequester))
    }
    // The outer column fills the screen. The inner column has weight 1f, so it gets the height
    // left over after the button and the optional verify-later link, and only that part scrolls,
    // which keeps the button in view at the bottom.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // variant = 2 is the position shown by the shared authentication header.
            AuthenticationHeader(onBack, variant = 2)
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.account_verification_title),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )

                // When success is false, only the ID number, the ID type and the phone are asked
                // for. The name fields are then left out of composition, so their focus callbacks
                // never fire.
                if (success) {
                    // Each field reports its key on every focus change, both gaining and losing
                    // focus, so the view model gets the key with false when the user leaves the
                    // field.
                    CustomTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(nameFocusRequester)
                            .onFocusChanged {
                                onTextFieldFocusChanged(
                                    IdVerificationFieldKey.NAME,
                                    it.isFocused
                                )
                            },
                        inputWrapper = name,
                        labelResId = R.string.hint_first_name,
                        keyboardOptions = remember {
                            // Built inside remember, so the options object is created once for
                            // this field rather than on every recomposition.
                            KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next
                            )
                        },
                        onValueChange = onNameEntered,
                        onImeKeyAction = { onImeActionClick(ScreenEvent.MoveFocus()) }
                    )

                    // As with the first-name field, the Next key here sends MoveFocus, and the
                    // event collector decides where focus goes.
                    CustomTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(surnameFocusRequester)
                            .onFocusChanged {
                                onTextFieldFocusChanged(
                                    IdVerificationFieldKey.SURNAME,
                                    it.isFocused
                                )
                            },
                        inputWrapper = surname,
                        labelResId = R.string.hint_last_name,
                        keyboardOptions = remember {
                            KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next
                            )
                        },
                        onValueChange = onSurnameEntered,
                        onImeKeyAction = { onImeActionClick(ScreenEvent.MoveFocus()) }
                    )
                }

                // This field is always shown. Its keyboard options set only ImeAction.Next and
                // keep the default keyboard type. Its action key sends ClearFocus rather than
                // MoveFocus, so Next here clears focus instead of moving it on to the phone field.
                CustomTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(idNumberFocusRequester)
                        .onFocusChanged {
                            onTextFieldFocusChanged(
                                IdVerificationFieldKey.ID_NUMBER,
                                it.isFocused
                            )
                        },
                    inputWrapper = idNumber,
                    labelResId = R.string.id_number,
                    keyboardOptions = remember {
                        KeyboardOptions(
                            imeAction = ImeAction.Next
                        )
                    },
                    onValueChange = onIdNumberEntered,
                    onImeKeyAction = { onImeActionClick(ScreenEvent.ClearFocus)}
                )


                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The two buttons share idType: true selects this button and false selects the
                    // passport button. Because the code compares with == true and == false, a null
                    // booleanValue leaves both buttons unselected.
                    LabeledRadioButton(
                        textResId = R.string.south_african_id,
                        selected = idType.booleanValue == true,
                        onClick = {onIdTypeChanged(true)}
                    )
                    LabeledRadioButton(
                        textResId = R.string.passport,
                        selected = idType.booleanValue == false,
                        onClick = {onIdTypeChanged(false)}
                    )
                }
                    Text(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        text = stringResource(id = R.string.account_verification_description),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1
                    )

                // The country code and the number are held separately: phoneCode.value is the
                // selected code and phone is the typed number. The number keyboard's action key
                // sends ClearFocus, the same as the ID-number field.
                PhoneNumberField(
                    selectedString = phoneCode.value,
                    onChangeValue = onPhoneCodeSelected,
                    modifier = Modifier
                        .focusRequester(phoneFocusRequester)
                        .onFocusChanged {
                            onTextFieldFocusChanged(
                                IdVerificationFieldKey.PHONE,
                                it.isFocused
                            )
                        },
                    placeHolder = R.string.hint_phone_number,
                    textFieldValue = phone,
                    onTextFieldValueChanged = onPhoneEntered,
                    keyboardOptions = remember {
                        KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        )
                    },
                    keyboardActions = { onImeActionClick(ScreenEvent.ClearFocus) },
                    enableError = false
                )



            }

        }

        // This button sits outside the scrolling column. onSend is called whatever the label says,
        // and uid only changes the text: an empty uid shows send_me_the_code, while any non-empty
        // uid shows next.
        CustomButton(
            onClick = onSend,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            buttonLabel = stringResource(
                if (uid.isEmpty()) {
                    R.string.send_me_the_code
                } else {
                    R.string.next
                }
            )
        )

        // The link is shown only in the onboarding flow, and it calls onVerifyLater instead of
        // onSend.
        if (isOnBoardFlow) {
            TextButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterHorizontally),
                onClick = onVerifyLater
            ) {
                Text(text = stringResource(id = R.string.verify_later))
            }
        }

    }
}

@Preview
@Composable
fun IdScreenContentPreview() {
    // Draws the form from defaults only, with no view model, navigation or real event stream
    // involved.
    IdScreenContent()
}
