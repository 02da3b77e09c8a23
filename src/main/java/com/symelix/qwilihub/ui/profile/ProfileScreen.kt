/*
 * Lays out the profile form and connects it to ProfileViewModel. The view model's StateFlows are
 * collected into state that drives the text fields, an ID-type switch, a language menu and the
 * log-in button. Every edit, focus change and click goes straight back to the view model. Two
 * shared effects play its events: one for navigation and messages, where a language change
 * recreates the activity, and one for focus and keyboard requests, matched to fields by
 * ProfileFieldKey name. A true result from the ID screen opens a login success dialog.
 */
package com.symelix.qwilihub.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.LanguageUpdated
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomOutlinedButton
import com.symelix.qwilihub.common.compose.CustomTextField
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.findActivity
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.ui.main.ScreenEventsEffect
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * The user's details and preferred language, saved to the account; logs in or out from here.
 */
@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    onNavigateLogin: ResultRecipient<IdScreenDestination, Boolean>,
) {
    // Each collectAsState recomposes the screen whenever its flow emits.
    val name by viewModel.name.collectAsState()
    val surname by viewModel.surname.collectAsState()
    val email by viewModel.email.collectAsState()
    val idNumber by viewModel.idNumber.collectAsState()
    val idType by viewModel.idType.collectAsState()
    val language by viewModel.preferredLanguage.collectAsState()
    val phone by viewModel.phoneNumber.collectAsState()
    val loggedIn by viewModel.loggedIn.collectAsState()
    val loginSuccess by viewModel.loginSuccessDialog.collectAsState()
    val context = LocalContext.current
    // One FocusRequester per ProfileFieldKey name, NONE included. They are remembered, so the same
    // requesters last across recompositions.
    val focusRequesters = remember { ProfileFieldKey.values().associate { it.name to FocusRequester() } }

    // Events other than navigation, toasts and snackbars reach this lambda; only LanguageUpdated
    // is acted on.
    ViewModelEventsEffect(viewModel.eventsFlow, navigator, snackbarHostState) { event ->
        // A new language takes effect when the activity is made again.
        if (event == LanguageUpdated) context.findActivity()?.recreate()
    }
    // The view model's RequestFocus events name a field by its ProfileFieldKey name, which must be
    // a key in focusRequesters.
    ScreenEventsEffect(viewModel.events, focusRequesters)
    // Keyed on Unit, so onLaunched runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.onLaunched() }
    // Only a true value from the ID screen opens the dialog; a cancelled navigation or a false
    // value does nothing.
    onNavigateLogin.onNavResult { result ->
        if (result is NavResult.Value && result.value) viewModel.showLoginSuccessDialog()
    }

    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { navigator.popBackStack() }) },
                title = R.string.title_profile,
            )
        },
    ) { paddingValues ->
        if (viewModel.uiState is UiState.Loading) return@Scaffold ProgressIndicator()
        // The first padding keeps the content clear of the app bar, and the inner 16 dp padding
        // sits inside the scrolling area.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Shared wiring for the editable fields. getValue would throw for a name missing from
            // the map, but every enum name is there. Done on the keyboard asks the view model for
            // ClearFocus rather than moving to the next field.
            @Composable
            fun Field(key: ProfileFieldKey, input: InputWrapper, label: Int, type: KeyboardType, onChange: (String) -> Unit) =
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
            Field(ProfileFieldKey.NAME, name, R.string.name, KeyboardType.Text) { viewModel.onNameEntered(it) }
            Field(ProfileFieldKey.SURNAME, surname, R.string.surname, KeyboardType.Text) { viewModel.onSurnameEntered(it) }
            // The phone is shown but never edited here: the field is disabled and its change
            // handler drops all input. A new InputWrapper with no error is built on each
            // composition.
            CustomTextField(
                modifier = Modifier.fillMaxWidth(),
                inputWrapper = InputWrapper(phone),
                labelResId = R.string.phone_number,
                onValueChange = {},
                onImeKeyAction = {},
                enabled = false,
            )
            Field(ProfileFieldKey.EMAIL, email, R.string.email, KeyboardType.Email) { viewModel.onUserEmailEntered(it) }
            // The switch is on only when idType's booleanValue is true; false or an unset value
            // shows it off.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.south_african_id), modifier = Modifier.weight(1f))
                Switch(checked = idType.booleanValue == true, onCheckedChange = { viewModel.onIdTypeStateChanged(it) })
            }
            Field(ProfileFieldKey.ID_NUMBER, idNumber, R.string.id_number, KeyboardType.Text) { viewModel.onIdNumberEntered(it) }
            // The menu's open state lives only in this composition and is not saved, so it starts
            // closed.
            var languagesExpanded by remember { mutableStateOf(false) }
            Box {
                // Disabled so no keyboard opens. It shows the chosen option and any error the view
                // model set.
                CustomTextField(
                    modifier = Modifier.fillMaxWidth(),
                    inputWrapper = InputWrapper(language.option.value, language.errorId),
                    labelResId = R.string.preferred_language,
                    onValueChange = {},
                    onImeKeyAction = {},
                    enabled = false,
                )
                // Drawn after the field and sized to it, so it covers the field and a tap anywhere
                // on the field opens the menu.
                Box(modifier = Modifier.matchParentSize().clickable { languagesExpanded = true })
                DropdownMenu(expanded = languagesExpanded, onDismissRequest = { languagesExpanded = false }) {
                    // Closes the menu, then passes both the option text and its index in
                    // preferredLanguageOptions.
                    viewModel.preferredLanguageOptions.forEachIndexed { index, option ->
                        DropdownMenuItem(onClick = {
                            languagesExpanded = false
                            viewModel.onPreferredLanguageChanged(option, index)
                        }) { Text(text = option) }
                    }
                }
            }
            CustomButton(
                onClick = viewModel::onSaveClick,
                modifier = Modifier.fillMaxWidth(),
                buttonLabel = stringResource(R.string.save)
            )
            // Only the label follows loggedIn; the click always goes to onLoginClick.
            CustomOutlinedButton(
                onClick = { viewModel.onLoginClick() },
                modifier = Modifier.fillMaxWidth(),
                buttonLabel = stringResource(if (loggedIn) R.string.log_out else R.string.log_in)
            )
        }
    }
    // Drawn outside the Scaffold, so it appears over the form. Dismissing it and pressing OK call
    // the same handler.
    if (loginSuccess) {
        AlertDialog(
            onDismissRequest = viewModel::onLoginSuccessDialogDismiss,
            text = { Text(text = stringResource(R.string.login_success)) },
            confirmButton = {
                TextButton(onClick = viewModel::onLoginSuccessDialogDismiss) { Text(text = stringResource(R.string.ok)) }
            }
        )
    }
}
