/*
 * Renders the first registration form (first name, surname, a phone number with country code, an
 * optional referral code and a terms checkbox) and passes every edit and click to
 * RegistrationViewModel. RegistrationScreen is the stateful wrapper. It collects the view model's
 * field flows, turns navigation and message events into navigator calls and toasts, and goes to
 * Home when the ID screen returns a value. RegistrationScreenContent keeps no state apart from its
 * focus requesters. It takes values and callbacks and reacts to a separate flow of focus and
 * keyboard events, keyed by RegFieldKey names. Every parameter has a default, so the preview can
 * render it with nothing connected.
 */
package com.symelix.qwilihub.ui.intro

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import androidx.compose.ui.res.colorResource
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
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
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
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.destinations.MainScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Sign-up's first step. Once the ID step after it (and the PIN and selfie after that) report back,
 * the new user is signed in and lands on Home.
 */
@Composable
fun RegistrationScreen(
    viewModel: RegistrationViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<IdScreenDestination, Boolean>
) {
    // Each field is an InputWrapper StateFlow collected into Compose state, so any change the view
    // model makes recomposes the form.
    val name by viewModel.name.collectAsState()
    val surname by viewModel.surname.collectAsState()
    val phone by viewModel.phone.collectAsState()
    val phoneCode by viewModel.phoneCode.collectAsState()
    val referred by viewModel.referred.collectAsState()
    val referralCode by viewModel.referralCode.collectAsState()
    val terms by viewModel.termsAndCondition.collectAsState()

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one lifecycle-gated flow per view model and lifecycle owner, rather than
    // building a new one on every recomposition. flowWithLifecycle delivers events only while the
    // screen is at least STARTED.
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }

    // Keyed on Unit, this effect runs once while the screen stays in composition. It calls
    // onLaunched first, then collects events until the screen leaves. ShowSnackBar messages appear
    // as long toasts. Every other event type is ignored here, because focus and keyboard events
    // travel to the content through viewModel.events.
    LaunchedEffect(Unit) {
        viewModel.onLaunched()
        events.collect { event ->
            when (event) {
                is Navigate -> navigator.navigate(event.direction, builder = event.builder)
                is ShowSnackBar -> Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                else -> Unit
            }
        }
    }

    // Any value from the ID screen counts as completion. Home opens, and MainScreenDestination is
    // popped along with everything above it. A canceled result does nothing.
    resultRecipient.onNavResult { result ->
        if (result is NavResult.Value) {
            navigator.navigate(HomeScreenDestination()) {
                popUpTo(MainScreenDestination.route) { inclusive = true }
            }
        }
    }

    // Copied into a local val so the type checks below can smart-cast it.
    val uiState = viewModel.uiState
    // A code that came with a referral link is shown as it is; otherwise the user is asked.
    val referralQuestion = when {
        // The branches are tried in order. A Success with a non-empty referredByCode shows
        // referred_by_friend even if the user picked No. Only without such a code does a Yes
        // choice switch the text to enter_referral_code.
        uiState is UiState.Success && !uiState.value.referredByCode.isNullOrEmpty() -> R.string.referred_by_friend
        referred.booleanValue == true -> R.string.enter_referral_code
        else -> R.string.were_you_referred
    }

    // Every callback goes straight to the view model, except onBack, which pops the back stack
    // here.
    RegistrationScreenContent(
        name = name,
        onNameEntered = { viewModel.onNameEntered(it) },
        surname = surname,
        onSurnameEntered = { viewModel.onSurnameEntered(it) },
        phoneCode = phoneCode,
        onPhoneCodeSelected = { viewModel.onPhoneCodeSelected(it) },
        phone = phone,
        onPhoneEntered = { viewModel.onPhoneEntered(it) },
        referralQuestion = referralQuestion,
        referred = referred,
        onReferredChanged = { viewModel.onReferredChanged(it) },
        referralCode = referralCode,
        onReferralCodeEntered = { viewModel.onReferralCodeEntered(it) },
        events = viewModel.events,
        onTextFieldFocusChanged = viewModel::onTextFieldFocusChanged,
        onImeAction = { viewModel.onImeActionClick() },
        onNext = { viewModel.onNextClick() },
        onBack = { navigator.popBackStack() },
        terms = terms,
        onTermsChanged = { viewModel.onTermsAndConditionStateChanged(it) }
    )

    // Overlays are drawn after the form. A progress indicator shows while loading, and an error
    // dialog shows only when the message is non-empty, so an Error with an empty message shows
    // nothing.
    when (uiState) {
        is UiState.Loading -> ProgressIndicator()
        is UiState.Success -> Unit
        is UiState.Error -> if (uiState.message.isNotEmpty()) ErrorDialog(uiState.message)
    }
}

/**
 * All the defaults are inert, so a caller or preview may leave any of them out.
 */
@Composable
fun RegistrationScreenContent(
    name: InputWrapper = InputWrapper(),
    onNameEntered: (String) -> Unit = {},
    surname: InputWrapper = InputWrapper(),
    onSurnameEntered: (String) -> Unit = {},
    phoneCode: InputWrapper = InputWrapper("27"),
    onPhoneCodeSelected: (String) -> Unit = {},
    phone: InputWrapper = InputWrapper(),
    onPhoneEntered: (String) -> Unit = {},
    referralQuestion: Int = R.string.were_you_referred,
    referred: InputWrapper = InputWrapper(),
    onReferredChanged: (Boolean) -> Unit = {},
    referralCode: InputWrapper = InputWrapper(),
    onReferralCodeEntered: (String) -> Unit = {},
    events: Flow<ScreenEvent> = flowOf(),
    onTextFieldFocusChanged: (RegFieldKey, Boolean) -> Unit = { _, _ -> },
    onImeAction: () -> Unit = {},
    onNext: () -> Unit = {},
    onBack: () -> Unit = {},
    terms: InputWrapper = InputWrapper(),
    onTermsChanged: (Boolean) -> Unit = {}
) {
    // There is one requester per field that RequestFocus can target. remember keeps the same
    // instances across recompositions, so the modifiers and the event handler share them.
    val nameFocusRequester = remember { FocusRequester() }
    val surnameFocusRequester = remember { FocusRequester() }
    val phoneFocusRequester = remember { FocusRequester() }
    val referralCodeFocusRequester = remember { FocusRequester() }

    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // This is a second, separate stream from the wrapper's events, and it is also delivered only
    // while the screen is at least STARTED.
    val screenEvents = remember(events, lifecycleOwner) {
        events.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }

    // A RequestFocus key must equal one of the RegFieldKey names. Any other key, NONE included,
    // matches no branch and is ignored. The REFERRAL_CODE requester is attached to a field only
    // while Yes is selected.
    LaunchedEffect(Unit) {
        screenEvents.collect { event ->
            when (event) {
                is ScreenEvent.ClearFocus -> focusManager.clearFocus()
                is ScreenEvent.MoveFocus -> focusManager.moveFocus(event.focusDirection)
                is ScreenEvent.UpdateKeyboard -> if (event.show) keyboardController?.show() else keyboardController?.hide()
                is ScreenEvent.RequestFocus -> when (event.textFieldKey) {
                    RegFieldKey.NAME.name -> nameFocusRequester.requestFocus()
                    RegFieldKey.SURNAME.name -> surnameFocusRequester.requestFocus()
                    RegFieldKey.PHONE.name -> phoneFocusRequester.requestFocus()
                    RegFieldKey.REFERRAL_CODE.name -> referralCodeFocusRequester.requestFocus()
                }
                else -> Unit
            }
        }
    }

    // The scrolling form takes all the remaining height through weight(1f), so the Next button
    // stays pinned below it.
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
            AuthenticationHeader(onBack, variant = 1)
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Locale.ROOT makes the uppercasing independent of the device language's casing
                // rules.
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.lets_get_to_know_you).uppercase(Locale.ROOT),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
                // The action key goes to onImeAction, which the wrapper routes to
                // viewModel.onImeActionClick. Focus changes report the field's RegFieldKey.
                CustomTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(nameFocusRequester)
                        .onFocusChanged { onTextFieldFocusChanged(RegFieldKey.NAME, it.isFocused) },
                    inputWrapper = name,
                    labelResId = R.string.hint_first_name,
                    keyboardOptions = remember {
                        // remember keeps a single KeyboardOptions instance instead of creating a
                        // new one on each recomposition.
                        KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
                    },
                    onValueChange = onNameEntered,
                    onImeKeyAction = onImeAction
                )
                CustomTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(surnameFocusRequester)
                        .onFocusChanged { onTextFieldFocusChanged(RegFieldKey.SURNAME, it.isFocused) },
                    inputWrapper = surname,
                    labelResId = R.string.hint_last_name,
                    keyboardOptions = remember {
                        KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
                    },
                    onValueChange = onSurnameEntered,
                    onImeKeyAction = onImeAction
                )
                Text(
                    text = stringResource(id = R.string.phone_description),
                    style = MaterialTheme.typography.body1
                )
                // The country-code picker and the number report through separate callbacks, so the
                // view model receives them as two values. The number uses a numeric keyboard.
                PhoneNumberField(
                    selectedString = phoneCode.value,
                    onChangeValue = onPhoneCodeSelected,
                    modifier = Modifier
                        .focusRequester(phoneFocusRequester)
                        .onFocusChanged { onTextFieldFocusChanged(RegFieldKey.PHONE, it.isFocused) },
                    placeHolder = R.string.hint_phone_number,
                    textFieldValue = phone,
                    onTextFieldValueChanged = onPhoneEntered,
                    keyboardOptions = remember {
                        KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
                    },
                    keyboardActions = { onImeAction() }
                )
                Text(
                    text = stringResource(id = referralQuestion),
                    style = MaterialTheme.typography.body1
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // referred.booleanValue has three states. Null leaves both buttons unselected,
                    // and true or false selects Yes or No.
                    LabeledRadioButton(
                        textResId = R.string.yes,
                        selected = referred.booleanValue == true,
                        onClick = { onReferredChanged(true) }
                    )
                    LabeledRadioButton(
                        textResId = R.string.no,
                        selected = referred.booleanValue == false,
                        onClick = { onReferredChanged(false) }
                    )
                }
                // The referral choice's validation error, if any, is resolved from its resource id
                // and shown under the buttons.
                referred.errorId?.let {
                    Text(text = stringResource(id = it), color = colorResource(id = R.color.error_red))
                }
                // The code field exists only after Yes. Choosing No removes it from composition,
                // along with the referral requester's target.
                if (referred.booleanValue == true) {
                    CustomTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(referralCodeFocusRequester)
                            .onFocusChanged { onTextFieldFocusChanged(RegFieldKey.REFERRAL_CODE, it.isFocused) },
                        inputWrapper = referralCode,
                        labelResId = R.string.hint_referral_code,
                        keyboardOptions = remember {
                            // As the last field it uses ImeAction.Done, and it still hands the key
                            // press to onImeAction.
                            KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done)
                        },
                        onValueChange = onReferralCodeEntered,
                        onImeKeyAction = onImeAction
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Checked only when booleanValue is true, so a null value shows unchecked.
                    Checkbox(
                        checked = terms.booleanValue == true,
                        onCheckedChange = onTermsChanged
                    )
                    Text(
                        text = stringResource(id = R.string.login_terms_conditions) + " " +
                            stringResource(id = R.string.terms_conditions),
                        style = MaterialTheme.typography.body2
                    )
                }
                // The terms error appears only while the view model sets an errorId on the terms
                // wrapper.
                terms.errorId?.let {
                    Text(text = stringResource(id = it), color = colorResource(id = R.color.error_red))
                }
            }
        }

        // No enabled state is passed, so whether the form is accepted is left entirely to onNext.
        CustomButton(
            onClick = onNext,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            buttonLabel = stringResource(id = R.string.next)
        )
    }
}

/**
 * Renders the content with every default, so it needs no view model or navigator.
 */
@Preview
@Composable
fun RegistrationScreenContentPreview() {
    RegistrationScreenContent()
}
