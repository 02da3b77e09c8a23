/*
 * Builds two Compose screens, one for a passenger's personal details and one for entering a
 * referral promo code, plus standalone validators that turn input text into an error string
 * resource id or null. Each screen-level composable collects its view model's flows with
 * collectAsState and passes the values and method references down to a form composable that holds
 * no state of its own. User input travels up through those callbacks. One-off ScreenEvent values
 * travel down through lifecycle-aware flows: the outer screen handles snackbars and navigation,
 * and the inner form handles focus and the soft keyboard.
 */
package app.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.ramcosta.composedestinations.generated.destinations.LoginUsingPhoneScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import app.ui.common.AppTopBar
import app.ui.common.DropdownField
import app.ui.common.FocusedTextFieldKey
import app.ui.common.InputTextField
import app.ui.compose.InputWrapper
import app.ui.common.Language
import com.symelix.qwilihub.common.compose.LoadingIndicator
import app.ui.common.MessageDialog
import com.symelix.qwilihub.common.compose.PrimaryButton
import app.ui.common.RequestState
import app.ui.common.ScreenEvent
import java.util.Locale
import kotlinx.coroutines.flow.Flow

/**
 * Wires PersonalDetailsViewModel into passengerDetailsForm inside a Scaffold. navigator is handed
 * to AppTopBar as its drawer state, internalAppScreen shows snackbars, and commonUtils performs
 * navigation for both the top bar and view model events.
 */
@Composable
fun loginScreen(
    viewModel: PersonalDetailsViewModel = hiltViewModel(),
    navigator: DrawerState,
    internalAppScreen: SnackbarHostState,
    commonUtils: DestinationsNavigator,
    loginResultRecipient: ResultRecipient<LoginUsingPhoneScreenDestination, Boolean>,
) {
    // Each collectAsState recomposes this screen when its flow emits; preferredLanguage lands in
    // selectedCountry and idType in selectedId, which the form receives as southAfricanIdInput.
    val nameInput by viewModel.nameField.collectAsState()
    val surnameInput by viewModel.surnameField.collectAsState()
    val idInput by viewModel.idNumberField.collectAsState()
    val emailInput by viewModel.emailField.collectAsState()
    val selectedCountry by viewModel.preferredLanguage.collectAsState()
    val selectedId by viewModel.idType.collectAsState()
    val state by viewModel.uiState.collectAsState()
    // Read as a plain property rather than collected, so a later change to it does not by itself
    // trigger recomposition.
    val languages = viewModel.languages
    val isLoggedIn by viewModel.isLoggedIn.collectAsState()
    val showLoginSuccessDialog by viewModel.showLoginSuccessDialog.collectAsState()

    val context = androidx.compose.ui.platform.LocalContext.current
    val lifecycleOwner = androidx.lifecycle.compose.LocalLifecycleOwner.current
    
    // Keyed on the flow and the lifecycle owner so the wrapper is not rebuilt on every
    // recomposition; flowWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes when it returns.
    val lifecycleAwareFlow = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    // Reacts to one-off events sent by the view model
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once when the screen enters composition; only
        // ShowSnackbar and Navigate are acted on here, and the focus and keyboard events are left
        // to the form's own collector.
        lifecycleAwareFlow.collect { event ->
            when (event) {
                is ScreenEvent.ShowSnackbar -> internalAppScreen.showSnackbar(context.getString(event.messageId))
                is ScreenEvent.Navigate -> commonUtils.navigate(event.direction)
                else -> Unit
            }
        }
    }

    // Whatever the phone-login destination sends back is forwarded unchanged to onLoginResult,
    // which decides what the logged-in state becomes.
    loginResultRecipient.onNavResult { result -> viewModel.onLoginResult(result) }

    // Applying paddingValues to the form keeps it clear of the top bar. The login callback
    // toggles: when isLoggedIn is true it signs out, otherwise it navigates to
    // LoginUsingPhoneScreenDestination. uiState is passed as selectedIdType and shown as a
    // heading.
    Scaffold(
        topBar = { AppTopBar(drawerState = navigator, navigator = commonUtils) },
        content = { paddingValues ->
            passengerDetailsForm(
                modifier = Modifier.padding(paddingValues),
                emailInput = emailInput,
                onEmailChange = viewModel::onEmailEntered,
                nameInput = nameInput,
                onNameChange = viewModel::onNameEntered,
                surnameInput = surnameInput,
                onSurnameChange = viewModel::onSurnameEntered,
                selectedLanguage = selectedCountry,
                onLanguageChange = viewModel::onLanguageSelected,
                availableLanguages = languages,
                idInput = idInput,
                southAfricanIdInput = selectedId,
                onIdTypeChange = viewModel::onSouthAfricanIdChecked,
                onIdChange = viewModel::onIdNumberEntered,
                onTextFieldFocusChanged = viewModel::onTextFieldFocusChanged,
                onImeKeyActionClick = viewModel::onImeKeyActionClick,
                onSubmitDetails = viewModel::onSaveClick,
                onMarkDetailsSuccessful = viewModel::onMarkDetailsSuccessful,
                onNavigateToLogin = {
                    if (isLoggedIn) viewModel.onSignOutClick() else commonUtils.navigate(LoginUsingPhoneScreenDestination)
                },
                isLoggedIn = isLoggedIn,
                selectedIdType = state,
                events = viewModel.eventsFlow,
            )
        },
    )

    // Composed after the Scaffold, so the dialog appears above the form for as long as the flag is
    // true; dismissing it calls onLoginSuccessDialogDismiss.
    if (showLoginSuccessDialog) {
        MessageDialog(
            title = stringResource(R.string.success),
            message = stringResource(R.string.message_dialog_login_success),
            buttonText = stringResource(R.string.text_continue),
            onDismiss = viewModel::onLoginSuccessDialogDismiss,
        )
    }
}

/**
 * Stateless form: every value comes in as a parameter and every edit, focus change, IME action and
 * button press goes back out through a callback, so the caller owns all state.
 */
@Composable
fun passengerDetailsForm(
    modifier: Modifier,
    emailInput: InputWrapper,
    onEmailChange: (String) -> Unit,
    nameInput: InputWrapper,
    onNameChange: (String) -> Unit,
    surnameInput: InputWrapper,
    onSurnameChange: (String) -> Unit,
    selectedLanguage: Language,
    onLanguageChange: (Int, Language) -> Unit,
    availableLanguages: List<Language>,
    idInput: InputWrapper,
    southAfricanIdInput: InputWrapper,
    onIdTypeChange: (Boolean) -> Unit,
    onIdChange: (String) -> Unit,
    onTextFieldFocusChanged: (FocusedTextFieldKey, Boolean) -> Unit,
    onImeKeyActionClick: (FocusedTextFieldKey) -> Unit,
    onSubmitDetails: () -> Unit,
    onMarkDetailsSuccessful: () -> Unit,
    onNavigateToLogin: () -> Unit,
    isLoggedIn: Boolean,
    selectedIdType: String,
    events: Flow<ScreenEvent>,
) {
    // One requester per text field, remembered so they survive recomposition; each is attached by
    // its field's focusRequester modifier below, which must happen before a RequestFocus event
    // calls requestFocus on it.
    val firstNameFocusRequester = remember { FocusRequester() }
    val lastNameFocusRequester = remember { FocusRequester() }
    val idNumberFocusRequester = remember { FocusRequester() }
    val emailFocusRequester = remember { FocusRequester() }
    val scrollState = rememberScrollState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Same lifecycle-aware wrapping as the screen level, applied here to the flow passed in as
    // events.
    val lifecycleAwareEvents = remember(events, lifecycleOwner) {
        events.flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    // Handles only the focus and keyboard events. RequestFocus moves focus for LAST_NAME, EMAIL
    // and ID_NUMBER; any other key, FIRST_NAME included, is ignored. keyboardController may be
    // null, in which case show and hide are skipped.
    LaunchedEffect(Unit) {
        lifecycleAwareEvents.collect { event ->
            when (event) {
                is ScreenEvent.ClearFocus -> focusManager.clearFocus()
                is ScreenEvent.UpdateKeyboard -> if (event.show) keyboardController?.show() else keyboardController?.hide()
                is ScreenEvent.RequestFocus -> when (event.textFieldKey) {
                    FocusedTextFieldKey.LAST_NAME -> lastNameFocusRequester.requestFocus()
                    FocusedTextFieldKey.EMAIL -> emailFocusRequester.requestFocus()
                    FocusedTextFieldKey.ID_NUMBER -> idNumberFocusRequester.requestFocus()
                    else -> Unit
                }
                else -> Unit
            }
        }
    }

    // Chooses the status label resource; the colour below follows the same flag, green when logged
    // in and red otherwise.
    val loginButtonText = if (isLoggedIn) R.string.logged_in else R.string.not_logged_in

    Column(modifier = modifier.fillMaxSize()) {
        // The fields scroll inside this column, and imePadding adds bottom padding equal to the
        // keyboard's height so the lower fields can be scrolled above it.
        Column(modifier = Modifier.verticalScroll(scrollState).imePadding()) {
            Column(modifier = Modifier.padding(16.dp)) {
                // Color.Unspecified draws the drawable in its own colours instead of tinting it
                // with the content colour.
                Icon(
                    painter = painterResource(R.drawable.ic_profile),
                    contentDescription = "",
                    modifier = Modifier.height(80.dp).width(80.dp).align(Alignment.CenterHorizontally),
                    tint = Color.Unspecified,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Text(
                        text = stringResource(loginButtonText),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = colorResource(if (isLoggedIn) R.color.green else R.color.red),
                    )
                    Spacer(modifier = Modifier.width(48.dp))
                    // The label switches between sign_out and login and is uppercased with the
                    // device's default locale.
                    PrimaryButton(
                        onClick = onNavigateToLogin,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        text = stringResource(if (isLoggedIn) R.string.sign_out else R.string.login)
                            .uppercase(Locale.getDefault()),
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Shows the uiState string collected by loginScreen.
                Text(
                    text = selectedIdType,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Each field reports its FocusedTextFieldKey and current focus to the view model
                // on every focus change, and its IME action sends the same key so the view model
                // can reply with a RequestFocus event for the next field.
                InputTextField(
                    modifier = Modifier.fillMaxWidth()
                        .focusRequester(firstNameFocusRequester)
                        .onFocusChanged { onTextFieldFocusChanged(FocusedTextFieldKey.FIRST_NAME, it.isFocused) },
                    inputWrapper = nameInput,
                    labelResId = R.string.hint_first_name,
                    keyboardOptions = remember { KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next) },
                    onValueChange = onNameChange,
                    onImeKeyAction = { onImeKeyActionClick(FocusedTextFieldKey.FIRST_NAME) },
                )
                Spacer(modifier = Modifier.height(16.dp))
                InputTextField(
                    modifier = Modifier.fillMaxWidth()
                        .focusRequester(lastNameFocusRequester)
                        .onFocusChanged { onTextFieldFocusChanged(FocusedTextFieldKey.LAST_NAME, it.isFocused) },
                    inputWrapper = surnameInput,
                    labelResId = R.string.hint_last_name,
                    keyboardOptions = remember { KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next) },
                    onValueChange = onSurnameChange,
                    onImeKeyAction = { onImeKeyActionClick(FocusedTextFieldKey.LAST_NAME) },
                )
                Spacer(modifier = Modifier.height(16.dp))
                InputTextField(
                    modifier = Modifier.fillMaxWidth()
                        .focusRequester(emailFocusRequester)
                        .onFocusChanged { onTextFieldFocusChanged(FocusedTextFieldKey.EMAIL, it.isFocused) },
                    inputWrapper = emailInput,
                    labelResId = R.string.passenger_customer_email_address,
                    keyboardOptions = remember { KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next) },
                    onValueChange = onEmailChange,
                    onImeKeyAction = { onImeKeyActionClick(FocusedTextFieldKey.EMAIL) },
                )
                Spacer(modifier = Modifier.height(16.dp))
                // onLanguageChange receives the index and the Language that were picked; each item
                // is rendered with Language.toString().
                DropdownField(
                    modifier = Modifier.fillMaxWidth(),
                    labelResId = R.string.preferred_language,
                    items = availableLanguages,
                    selectedItem = selectedLanguage,
                    onItemSelected = onLanguageChange,
                    itemContent = { language -> Text(text = language.toString()) },
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Done instead of Next, since this is the last text field in the form; no
                // keyboardType is set, so the default keyboard is used.
                InputTextField(
                    modifier = Modifier.fillMaxWidth()
                        .focusRequester(idNumberFocusRequester)
                        .onFocusChanged { onTextFieldFocusChanged(FocusedTextFieldKey.ID_NUMBER, it.isFocused) },
                    inputWrapper = idInput,
                    labelResId = R.string.id_number,
                    keyboardOptions = remember { KeyboardOptions(imeAction = ImeAction.Done) },
                    onValueChange = onIdChange,
                    onImeKeyAction = { onImeKeyActionClick(FocusedTextFieldKey.ID_NUMBER) },
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The box is checked only when the wrapper's value equals true; any other
                    // value, null included, leaves it unchecked. Each toggle passes the new
                    // Boolean up.
                    Checkbox(
                        checked = southAfricanIdInput.value == true,
                        onCheckedChange = { onIdTypeChange(it) },
                    )
                    Text(
                        text = stringResource(R.string.south_african_id),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Left,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                TextButton(onClick = onMarkDetailsSuccessful) {
                    Text(text = stringResource(R.string.delete_account))
                }
            }
        }
        // Placed outside the scrolling column, so Save does not scroll together with the fields.
        PrimaryButton(
            onClick = onSubmitDetails,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.save),
        )
    }
}

/**
 * Wires PromoViewModel into referralSection inside a Scaffold, using the same top bar and snackbar
 * pattern as loginScreen but with no navigation handling.
 */
@Composable
fun stateScreen(
    viewModel: PromoViewModel = hiltViewModel(),
    navigator: DrawerState,
    internalAppScreen: SnackbarHostState,
    commonUtils: DestinationsNavigator,
) {
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Same keyed remember and flowWithLifecycle wrapping as in loginScreen.
    val lifecycleAwareFlow = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    // Reacts to one-off events sent by the view model
    LaunchedEffect(Unit) {
        // Only ShowSnackbar is handled at this level; every other event is left to
        // referralSection's collector.
        lifecycleAwareFlow.collect { event ->
            if (event is ScreenEvent.ShowSnackbar) {
                internalAppScreen.showSnackbar(context.getString(event.messageId))
            }
        }
    }

    // uiState is passed straight in as the promo code field's InputWrapper.
    Scaffold(
        topBar = { AppTopBar(drawerState = navigator, navigator = commonUtils) },
        content = { paddingValues ->
            referralSection(
                modifier = Modifier.padding(paddingValues),
                promoCodeInput = uiState,
                onPromoCodeChange = viewModel::onPromoCodeEntered,
                onTextFieldFocusChanged = viewModel::onTextFieldFocusChanged,
                onImeKeyActionClick = viewModel::onImeKeyActionClick,
                onApplyPromoCode = viewModel::onApplyPromoCode,
                events = viewModel.eventsFlow,
            )
        },
    )

    // requestState is read during composition. Loading shows a LoadingIndicator emitted after the
    // Scaffold, while Success and Failure draw nothing extra.
    when (viewModel.requestState.value) {
        is RequestState.Loading -> LoadingIndicator(null)
        is RequestState.Success -> {}
        is RequestState.Failure -> {}
    }
}

/**
 * Stateless promo code section with a single field: edits, focus and IME actions go up through
 * callbacks, and focus and keyboard requests come back down through events.
 */
@Composable
fun referralSection(
    modifier: Modifier,
    promoCodeInput: InputWrapper,
    onPromoCodeChange: (String) -> Unit,
    onTextFieldFocusChanged: (FocusedTextFieldKey, Boolean) -> Unit,
    onImeKeyActionClick: (FocusedTextFieldKey) -> Unit,
    onApplyPromoCode: () -> Unit,
    events: Flow<ScreenEvent>,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val promoCodeFocusRequester = remember { FocusRequester() }

    val lifecycleAwareEvents = remember(events, lifecycleOwner) {
        events.flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    // With only one field here, RequestFocus always focuses the promo code field, whatever key the
    // event carries.
    LaunchedEffect(Unit) {
        lifecycleAwareEvents.collect { event ->
            when (event) {
                is ScreenEvent.ClearFocus -> focusManager.clearFocus()
                is ScreenEvent.UpdateKeyboard -> if (event.show) keyboardController?.show() else keyboardController?.hide()
                is ScreenEvent.RequestFocus -> promoCodeFocusRequester.requestFocus()
                else -> Unit
            }
        }
    }

    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) lets this column fill whatever height the outer column leaves.
        Column(modifier = Modifier.weight(1f)) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.referral_by_hint),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = Color.Gray,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Uses the same referral_by_hint string as the heading above as its label, and reports
            // PROMO_CODE for both focus changes and the IME action.
            InputTextField(
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
                    .focusRequester(promoCodeFocusRequester)
                    .onFocusChanged { onTextFieldFocusChanged(FocusedTextFieldKey.PROMO_CODE, it.isFocused) },
                inputWrapper = promoCodeInput,
                labelResId = R.string.referral_by_hint,
                keyboardOptions = remember {
                    // Characters capitalization only asks the keyboard to offer capitals; the text
                    // the user types is not changed here.
                    KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters,
                        imeAction = ImeAction.Done,
                    )
                },
                onValueChange = onPromoCodeChange,
                onImeKeyAction = { onImeKeyActionClick(FocusedTextFieldKey.PROMO_CODE) },
            )
            // Pressing the button calls onApplyPromoCode without checking the field first; any
            // validation is left to the view model.
            Button(
                onClick = onApplyPromoCode,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) {
                Text(text = stringResource(R.string.submit))
            }
        }
    }
}

/**
 * Each validator returns a string resource id describing the error, or null when the input is
 * accepted. Trimming makes whitespace-only input count as empty, so "  " yields
 * error_required_first_name, while " Ann " passes.
 */
fun validateFirstName(input: String): Int? {
    return if (input.trim().isEmpty()) R.string.error_required_first_name else null
}

/**
 * Same rule as validateFirstName: blank or whitespace-only input returns error_required_surname,
 * anything else returns null.
 */
fun validateSurname(input: String): Int? {
    return if (input.trim().isEmpty()) R.string.error_required_surname else null
}

fun validateEmail(input: String): Int? {
    if (input.isBlank() || !android.util.Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
        return if (input.trim().isNotEmpty()) R.string.error_email else null
    }
    return null
}

/**
 * Same blank check as the name validators: "" or "  " returns error_enter_valid_promo, and any
 * non-blank code returns null without any check on its format.
 */
fun validatePromoCode(input: String): Int? {
    return if (input.trim().isEmpty()) R.string.error_enter_valid_promo else null
}
