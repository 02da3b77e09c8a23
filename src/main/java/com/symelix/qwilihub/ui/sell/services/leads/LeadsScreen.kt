/*
 * Draws the lead form and forwards every edit to LeadsViewModel, which keeps the field values in
 * saved state and decides whether they are valid. Each field's InputWrapper flows from the view
 * model into a CustomTextField, and each edit goes back through an on…Entered handler that stores
 * a new wrapper with its error. Two event streams are watched: the base view model's events for
 * navigation and snackbars, and the screen's own ScreenEvent flow for focus and keyboard. The
 * submit button only calls onSubmitClick; the spinner and the error dialog follow uiState.
 */
package com.symelix.qwilihub.ui.sell.services.leads

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomTextField
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.ui.main.ScreenEventsEffect
import com.symelix.qwilihub.ui.main.ViewModelEventsEffect
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The lead form: the customer's title, names and phone number, sent so that the provider calls back.
 */
@Composable
fun LeadsScreen(
    viewModel: LeadsViewModel = hiltViewModel(),
    navArgs: LeadsScreenArgs,
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    destinationsNavigator: DestinationsNavigator,
) {
    val title by viewModel.title.collectAsState()
    val name by viewModel.name.collectAsState()
    val surname by viewModel.surname.collectAsState()
    val phone by viewModel.phone.collectAsState()
    // Starts true unless saved state holds another value, because the view model defaults the
    // checkbox to checked.
    val citizen by viewModel.southAfricanCitizen.collectAsState()
    val focusManager = LocalFocusManager.current
    // Plain remember, so the menu resets to closed when the screen leaves composition or is
    // recreated, unlike the field values kept in saved state.
    var titlesExpanded by remember { mutableStateOf(false) }

    // The snackbar host is passed in so this effect can show the view model's snackbar messages,
    // such as the no-data warning.
    ViewModelEventsEffect(viewModel.eventsFlow, destinationsNavigator, snackbarHostState)
    // Separate from the effect above: this one is given the view model's ScreenEvent flow, which
    // carries the ClearFocus and keyboard requests.
    ScreenEventsEffect(viewModel.events)

    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                { BackButton(onClick = { destinationsNavigator.popBackStack() }) },
                title = navArgs.serviceType.title,
            )
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize().padding(16.dp)) {
            // The inner column takes the remaining height and scrolls, while the submit button
            // below it stays pinned at the bottom.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                if (navArgs.serviceType.serviceIcon != 0) {
                    Image(
                        painter = painterResource(navArgs.serviceType.serviceIcon),
                        contentDescription = "",
                        modifier = Modifier.size(70.dp).align(Alignment.CenterHorizontally)
                    )
                }
                Text(text = stringResource(R.string.lead_instructions), style = MaterialTheme.typography.subtitle1)
                // The title field is disabled so it never opens a keyboard, and the box stacked
                // over it catches the taps that open the menu.
                Box {
                    // Typed edits are ignored; the title only changes through onTitleSelected.
                    CustomTextField(
                        modifier = Modifier.fillMaxWidth(),
                        inputWrapper = title,
                        labelResId = R.string.title,
                        onValueChange = {},
                        onImeKeyAction = {},
                        enabled = false,
                    )
                    // matchParentSize sizes the overlay to the text field without enlarging the
                    // Box, and because it is declared after the field it lies above it and
                    // receives the tap.
                    Box(modifier = Modifier.matchParentSize().clickable { titlesExpanded = true })
                    // Dismissing the menu, for example by tapping outside it, closes it without
                    // changing the title.
                    DropdownMenu(expanded = titlesExpanded, onDismissRequest = { titlesExpanded = false }) {
                        // Items follow the order of the view model's titles; a pick closes the
                        // menu first and then stores the value, which also validates it.
                        viewModel.titles.forEach { item ->
                            DropdownMenuItem(onClick = {
                                titlesExpanded = false
                                viewModel.onTitleSelected(item)
                            }) { Text(text = item) }
                        }
                    }
                }
                // Local helper for the three typed fields: last picks the Done key, which asks the
                // view model to clear focus, while the others show Next and move focus down to the
                // following field.
                @Composable
                fun Field(input: InputWrapper, label: Int, type: KeyboardType, last: Boolean, onChange: (String) -> Unit) =
                    CustomTextField(
                        modifier = Modifier.fillMaxWidth(),
                        inputWrapper = input,
                        labelResId = label,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = type,
                            imeAction = if (last) ImeAction.Done else ImeAction.Next
                        ),
                        onValueChange = onChange,
                        onImeKeyAction = {
                            if (last) viewModel.onImeActionClick(ScreenEvent.ClearFocus)
                            else focusManager.moveFocus(FocusDirection.Down)
                        },
                        singleLine = true,
                    )
                // Order matters, because Next moves focus down: name and surname must stay above
                // phone, whose Done ends the sequence.
                Field(name, R.string.hint_first_name, KeyboardType.Text, false, viewModel::onNameEntered)
                Field(surname, R.string.hint_last_name, KeyboardType.Text, false, viewModel::onSurnameEntered)
                // Only this field uses the phone keyboard; the text is stored as typed and only
                // reformatted when the lead is submitted.
                Field(phone, R.string.hint_phone_number, KeyboardType.Phone, true, viewModel::onPhoneEntered)
                // The label takes the remaining width, so long text wraps beside the checkbox
                // instead of pushing it aside.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = citizen, onCheckedChange = viewModel::onCitizenChanged)
                    Text(text = stringResource(R.string.south_african_citizen), modifier = Modifier.weight(1f))
                }
            }
            // Outside the scrolling column, so the button stays visible; a tap during a running
            // request is ignored by the view model.
            CustomButton(
                onClick = { viewModel.onSubmitClick() },
                modifier = Modifier.fillMaxWidth(),
                buttonLabel = stringResource(R.string.call_me_back)
            )
        }
    }
    // uiState is Compose state, so any change to it recomposes this screen; Success draws nothing
    // extra.
    when (val state = viewModel.uiState) {
        is UiState.Loading -> ProgressIndicator()
        is UiState.Error -> if (state.message.isNotEmpty()) {
            // Dismissing resets uiState to a fresh Success, which removes the dialog.
            ErrorDialog(message = state.message, onDialogDismissed = viewModel::onErrorDismissed)
        }
        else -> Unit
    }
}
