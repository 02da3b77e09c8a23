/*
 * Builds a lead-capture form that collects a title, first name, surname, phone number and a
 * citizenship flag, then submits a call-back request. LeadsScreen gathers the view model's state
 * flows and passes a lifecycle-gated event flow to ActionCoroutine. It lays out a top bar and
 * content, then overlays a loading indicator or error alert based on the view model's UI state.
 * LeadsForm is a stateless layout: values and callbacks arrive as parameters, and a Flow of Int
 * field ids drives focus through collectFocusEvents. The field ids are the label string resources,
 * so focus, next-action and focus-change callbacks all use the same keys.
 */
package app.leads

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.ui.sell.services.ServiceType
import app.actions.DataHolder
import components.ConfirmAlert
import components.DropdownTextField
import app.ui.compose.ErrorState
import app.ui.compose.IdleState
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.common.compose.LoadingIndicator
import components.OutlinedTextInput
import com.symelix.qwilihub.common.compose.PrimaryButton
import components.SelectionDropdown
import components.SelectionWrapper
import app.ui.compose.SuccessState
import kotlinx.coroutines.flow.Flow
import x2.d1_2
import x2.v5_2

@Composable
fun LeadsScreen(
    viewModel: CitizenFormViewModel = hiltViewModel(),
    args: LeadsScreenArgs,
    events: d1_2,
    backStackEntry: v5_2,
    dataHolder: DataHolder
) {
    // Each field is kept as a State holder and passed on unread, so its value is read wherever
    // LeadsScreenContent uses it.
    val phoneNumber = viewModel.phoneNumber.collectAsState()
    val firstName = viewModel.firstName.collectAsState()
    val lastName = viewModel.lastName.collectAsState()
    val southAfricanCitizen = viewModel.southAfricanCitizen.collectAsState()
    val titles = viewModel.titles.collectAsState()
    val title = viewModel.title.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered per flow and lifecycle owner, so recomposition reuses one wrapped flow;
    // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and restarts when
    // it returns.
    val eventFlow = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(
            lifecycle = lifecycleOwner.lifecycle,
            minActiveState = Lifecycle.State.STARTED
        )
    }
    // Keyed on Unit, the effect starts once when the screen enters composition and is cancelled
    // when it leaves, so ActionCoroutine works with the flow built on first composition.
    LaunchedEffect(Unit) {
        ActionCoroutine(
            viewModel,
            eventFlow,
            dataHolder,
            context,
            backStackEntry
        )
    }
    Scaffold(
        topBar = { LeadsTopBar(args, events, dataHolder) },
        content = { padding ->
            LeadsScreenContent(
                padding,
                args,
                viewModel,
                phoneNumber,
                firstName,
                lastName,
                title,
                southAfricanCitizen,
                titles
            )
        }
    )
    
    // Drawn after the Scaffold so the indicator or alert sits over the form; IdleState shows the
    // loading indicator and SuccessState adds nothing.
    when (val state = viewModel.uiState.value) {
        is IdleState -> {
            LoadingIndicator()
        }

        is SuccessState -> Unit

        is ErrorState -> {
            // An ErrorState with an empty message shows no alert.
            if (state.message.isNotEmpty()) {
                ConfirmAlert(message = state.message)
            }
        }
        
    }
    
}

@Composable
fun LeadsForm(
    serviceType: ServiceType,
    modifier: Modifier,
    phoneState: InputWrapper<String>,
    onPhoneChanged: (String) -> Unit,
    nameState: InputWrapper<String>,
    onNameChanged: (String) -> Unit,
    surnameState: InputWrapper<String>,
    onSurnameChanged: (String) -> Unit,
    titleState: SelectionWrapper,
    onTitleChanged: (Int, String) -> Unit,
    citizenState: InputWrapper<Boolean>,
    onCitizenChanged: (Boolean) -> Unit,
    titles: List<String>,
    onFieldFocusChanged: (Int, FocusState) -> Unit,
    onNextAction: (Int) -> Unit,
    onSubmit: () -> Unit,
    focusEvents: Flow<Int>
) {
    val scrollState = rememberScrollState()
    Column(modifier = modifier.fillMaxSize().padding(16.dp)) {
        // weight(1f) gives this scrolling column only the height left over in the outer column, so
        // the fields scroll while the button below stays in place.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Each text field gets one FocusRequester, remembered so the same instances survive
            // recomposition; collectFocusEvents receives only these three, and the title dropdown
            // and checkbox have none.
            val firstNameFocus = remember { FocusRequester() }
            val lastNameFocus = remember { FocusRequester() }
            val phoneFocus = remember { FocusRequester() }
            val lifecycleOwner = LocalLifecycleOwner.current
            val focusManager = LocalFocusManager.current
            val keyboardController = LocalSoftwareKeyboardController.current
            // This uses the same STARTED gating as the screen's event flow, so focus requests are
            // collected only while the screen is started.
            val focusFlow = remember(focusEvents, lifecycleOwner) {
                focusEvents.flowWithLifecycle(
                    lifecycle = lifecycleOwner.lifecycle,
                    minActiveState = Lifecycle.State.STARTED
                )
            }
            // Started once when the form enters composition and cancelled when it leaves.
            LaunchedEffect(Unit) {
                collectFocusEvents(
                    focusFlow,
                    keyboardController,
                    focusManager,
                    firstNameFocus,
                    lastNameFocus,
                    phoneFocus
                )
            }

            Image(
              painter = painterResource(serviceType.serviceIcon),
              contentDescription = "",
              modifier = Modifier.size(70.dp).align(Alignment.CenterHorizontally)
            )
            val instructions = stringResource(R.string.lead_instructions)
            Text(
              text = instructions,
              style = MaterialTheme.typography.titleMedium
            )
            SelectionDropdown(
              modifier = Modifier.fillMaxWidth(),
              labelRes = R.string.title,
              items = titles,
              state = titleState,
              onSelected = onTitleChanged,
              itemContent = { item -> Text(text = item) }
            )
            // R.string.hint_first_name serves both as the label and as this field's id for
            // onFieldFocusChanged and onNextAction, so callers tell fields apart by that Int; the
            // surname and phone fields follow the same pattern.
            OutlinedTextInput(
              modifier = Modifier
                  .fillMaxWidth()
                  .focusRequester(firstNameFocus)
                  .onFocusChanged { onFieldFocusChanged(R.string.hint_first_name, it) },
              field = nameState,
              labelRes = R.string.hint_first_name,
              keyboardOptions = remember {
                  // remember keeps one KeyboardOptions instance across recompositions, and
                  // ImeAction.Next gives the keyboard a Next action key.
                  KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
              },
              onValueChange = onNameChanged,
              onImeAction = { onNextAction(R.string.hint_first_name) }
            )
            OutlinedTextInput(
              modifier = Modifier
                  .fillMaxWidth()
                  .focusRequester(lastNameFocus)
                  .onFocusChanged { onFieldFocusChanged(R.string.hint_last_name, it) },
              field = surnameState,
              labelRes = R.string.hint_last_name,
              keyboardOptions = remember {
                  KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
              },
              onValueChange = onSurnameChanged,
              onImeAction = { onNextAction(R.string.hint_last_name) }
            )
            // readOnly = false lets the user type the number directly.
            DropdownTextField(
              modifier = Modifier
                  .fillMaxWidth()
                  .focusRequester(phoneFocus)
                  .onFocusChanged { onFieldFocusChanged(R.string.hint_phone_number, it) },
              labelRes = R.string.hint_phone_number,
              field = phoneState,
              onValueChange = onPhoneChanged,
              onImeAction = { onNextAction(R.string.hint_phone_number) },
              readOnly = false,
              isError = false
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The box is checked only when the wrapped value equals true; a toggle passes the
                // new Boolean straight to onCitizenChanged, which leaves updating citizenState to
                // the caller.
                Checkbox(
                  checked = citizenState.value == true,
                  onCheckedChange = { onCitizenChanged(it) }
                )
                val southAfrican = stringResource(R.string.south_african_citizen)
                Text(
                  text = southAfrican,
                  modifier = Modifier.weight(1f),
                  textAlign = TextAlign.Left,
                  style = MaterialTheme.typography.titleSmall
                )
            }
        }
        // Placed outside the scrolling column, so the button stays visible however long the form
        // grows.
        PrimaryButton(
          onClick = onSubmit,
          modifier = Modifier.fillMaxWidth(),
          text = stringResource(R.string.call_me_back)
        )
    }
    
}

// Validators return the error message resource, or null when the input is valid.
fun validateFirstName(input: String): Int? {
    // Trimming with it <= ' ' strips leading and trailing spaces and control characters, so "  \t"
    // becomes empty and returns R.string.error_required_first_name, while " Ann " trims to "Ann"
    // and returns null.
    val value = input.trim { it <= ' ' }
    return if (value.isEmpty()) R.string.error_required_first_name else null
}

fun validateSurname(input: String): Int? {
    // Same blank check as validateFirstName; inner spaces are kept, so "van Wyk" passes.
    val value = input.trim { it <= ' ' }
    return if (value.isEmpty()) R.string.error_required_surname else null
}

fun validateTitle(input: String): Int? {
    // The same blank check applied to the title text, so an empty or whitespace-only title returns
    // R.string.error_required_title.
    val value = input.trim { it <= ' ' }
    return if (value.isEmpty()) R.string.error_required_title else null
}
