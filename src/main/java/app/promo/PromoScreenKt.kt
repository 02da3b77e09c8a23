/*
 * Builds the promo-code screen and connects it to its view model. PromoRoute collects the saved
 * promo-code input and registers a login-result handler. It starts one effect that consumes the
 * view model's event flow only while the lifecycle is active, lays out a Scaffold with a top bar
 * and content, and then reacts to the authentication status. PromoContent draws a single-line,
 * upper-case text field whose focus and keyboard are driven by a second lifecycle-bound event
 * flow, and it requests focus once when first shown. Text edits, the Done key, focus changes and
 * the trailing apply button are forwarded to the callbacks it receives.
 */
package app.promo

import app.compose.runtime.s1_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.actions.DoneActionLambda
import app.bindings.FocusChangeLambda
import app.destinations.MessageDestination
import app.destinations.NavOptionsLambda
import app.effects.FocusEventsLambda
import app.ui.compose.CaptionText
import app.ui.compose.ErrorState
import app.ui.compose.IdleState
import app.ui.compose.InputWrapper
import app.ui.compose.OutlinedTextInput
import app.ui.compose.SelectableRadioRow
import app.ui.compose.SuccessState
import com.symelix.qwilihub.R
import kotlinx.coroutines.flow.Flow
import x2.d1_2
import x2.v5_2

@Composable
fun PromoRoute(
    viewModel: PromoViewModel = hiltViewModel(),
    topBarState: d1_2,
    hostState: v5_2,
    navigator: xp.b_2,
    loginResultRecipient: yp.g_2,
    ) {

    // Each change to the saved input recomposes the route, and the new value is passed to the
    // content.
    val uiState by viewModel.promoCode.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the view model, so the same handler instance is passed on every recomposition until
    // the view model changes.
    loginResultRecipient.a(remember(viewModel) { s1_2(viewModel, 24) })

    // Remembered, so the wrapped flow is not rebuilt on each recomposition; collection pauses
    // while the lifecycle is below STARTED and resumes afterwards.
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // The Unit key starts this effect once for the time the route is composed; a later
    // recomposition does not restart it.
    LaunchedEffect(Unit, remember(viewModel, events, navigator) { a2.g_2(viewModel, events, navigator, 18) })

    Scaffold(
        topBar = { PromoTopBar(topBarState, navigator) },
    ) { padding ->
        PromoScaffoldContent(padding, viewModel, uiState)
    }

    // Reading the MutableState during composition subscribes the route, so a new status triggers
    // recomposition.
    val login = viewModel.authStatus.value

    when (val account_auth = login) {

        IdleState -> SelectableRadioRow(null)
        is ErrorState -> {
            // An error with empty text shows nothing.
            if (account_auth.text.isNotEmpty()) {
                CaptionText(null, account_auth.text)
            }
        }

        is SuccessState -> {
            // Opens the message screen once the promo code was accepted.
            if (account_auth.message.isEnabled) {
                val navOptions = remember { NavOptionsLambda(28) }
                // Keyed on the success value, so navigation runs once for each distinct result and
                // does not repeat on a recomposition with the same value.
                LaunchedEffect(account_auth) {
                    navigator.d(MessageDestination(account_auth.message.message), navOptions)
                }
            }
        }
    }
}

@Composable
fun PromoContent(
    modifier: Modifier,
    viewModel: InputWrapper,
    onChange: (String) -> Unit,
    navigate: (FocusedField, Boolean) -> Unit,
    onClick: (FocusedField) -> Unit,
    onApply: () -> Unit,
    events: Flow<Any>,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // One FocusRequester survives recomposition, so the modifier and both effects use the same
    // instance.
    val focusRequester = remember { FocusRequester() }

    val lifecycleEvents = remember(events, lifecycleOwner) {
        events.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Starts collecting focus and keyboard events once; the keys only decide whether a new lambda
    // object is created.
    LaunchedEffect(Unit, remember(lifecycleEvents, keyboardController, focusManager) {
        FocusEventsLambda(lifecycleEvents, keyboardController, focusManager, focusRequester, 2)
    })
    // Moves focus to the field when the content first enters composition.
    LaunchedEffect(Unit, remember { ResetPromoLambda(0, focusRequester) })

        Column(modifier = modifier.fillMaxSize().padding(16.dp)) {
    // RoundedCornerShape(50) means 50 percent of the height, which gives the field fully rounded
    // ends.
    OutlinedTextInput(
        Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged(remember(navigate) { FocusChangeLambda(21, navigate) }),
        viewModel,
        labelRes = R.string.title_promo_code,
        keyboardOptions = remember {
            // Characters capitalisation asks the keyboard for upper-case letters, and the Done
            // action routes to onDone.
            KeyboardOptions(capitalization = KeyboardCapitalization.Characters, imeAction = ImeAction.Done)
        },
        onValueChange = onChange,
        onDone = remember(onClick) { DoneActionLambda(onClick, 5) },
        shape = RoundedCornerShape(50),
        singleLine = true,
        leadingIcon = { PromoCodeIcon() },
        trailingIcon = { PromoApplyButton(onApply, viewModel) })
                }
}
