/*
 * Compose screens for an events view, a payment-instruction view, a login-result screen and a form
 * that pays with either money or points, plus a blank-check for order numbers. EventsScreen and
 * LoginResultScreen share one pattern: they wrap the view model's eventsFlow in flowWithLifecycle,
 * collect it once in a LaunchedEffect, and hand each event to a handler. LoginResultScreen also
 * passes its view model's flows down as State objects and reacts to its view model's state.
 * PointsRedeemForm keeps no state of its own. It reports edits, focus changes and IME actions by
 * integer field index (0 recipient, 1 order number, 2 amount) and takes focus commands back
 * through the same indices.
 */
package app.points

import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import app.actions.DataHolder
import app.navigation.result.ResultRecipient
import app.ui.compose.ErrorDialog
import app.ui.compose.ErrorState
import app.ui.compose.IdleState
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.common.compose.LoadingIndicator
import app.ui.compose.OutlinedTextInput
import com.symelix.qwilihub.common.compose.PrimaryButton
import app.ui.compose.RecipientInputField
import app.ui.compose.SelectableOption
import app.ui.compose.SuccessState
import app.money.CurrencyFormatter
import kotlinx.coroutines.flow.Flow

/**
 * Builds a Scaffold with EventsTopBar and EventsContent, and forwards every event from the view
 * model's eventsFlow to dataHolder.onEvent.
 */
@Composable
fun EventsScreen(
    viewModel: EventsViewModel = hiltViewModel(),
    events: x2.d1_2,
    dataHolder: DataHolder
) {
    // This is plain collectAsState, so it is not lifecycle-aware. The State object itself is
    // passed down, so only the code that reads its value recomposes when uiState emits.
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The remember keys stop a new flowWithLifecycle wrapper from being built on every
    // recomposition. The wrapper collects upstream only while the lifecycle is at least STARTED,
    // and cancels that collection when the lifecycle drops below it.
    val eventsFlow = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. Events reach dataHolder one at a time, in emission order.
    LaunchedEffect(Unit) {
        eventsFlow.collect { event ->
            dataHolder.onEvent(event)
        }
    }
    Scaffold(
        topBar = { EventsTopBar(events = events, dataHolder = dataHolder) }
    ) { paddingValues ->
        EventsContent(
            viewModel = viewModel,
            uiState = uiState,
            context = context,
            paddingValues = paddingValues
        )
    }
}

/**
 * Lays out a heading, the instructions text, a link button and a second heading in a weighted
 * column, with the pay button pinned below it.
 */
@Composable
fun PaymentInstructions(
    modifier: Modifier,
    instructions: String,
    onLinkClick: () -> Unit,
    onPayClick: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so that AndroidView's factory hands back the same TextView instance on every
    // recomposition.
    val textView = remember { TextView(context) }
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        // weight(1f) gives this column whatever height is left after PrimaryButton is measured,
        // which keeps the pay button at the bottom.
        Column(
            modifier = Modifier.weight(1f).padding(16.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.mukuru_link_instruction),
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
            // update runs on first composition and again whenever instructions changes, replacing
            // the TextView's text each time.
            AndroidView(
                factory = { textView },
                update = { it.text = instructions }
            )
            Button(
                onClick = onLinkClick,
                modifier = Modifier.padding(16.dp)
            ) {
                Text(text = stringResource(R.string.mukuru_link_instruction))
            }
            Text(
                text = stringResource(R.string.mukuru_payment_instructions),
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
        }
        PrimaryButton(
            onClick = onPayClick,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.pay)
        )
    }
}

/**
 * Forwards view model events and navigation results, lays out PaymentTopBar and PaymentContent,
 * and then reacts to the view model's state.
 */
@Composable
fun LoginResultScreen(
    viewModel: LoginUsingPhoneViewModel = hiltViewModel(),
    events: x2.d1_2,
    snackbarHostState: x2.v5_2,
    dataHolder: DataHolder,
    loginResultRecipient: ResultRecipient,
    modalResultRecipient: ResultRecipient
) {
    // Balance and points use lifecycle-aware collection. The remaining form flows use plain
    // collectAsState.
    val balance = viewModel.balance.collectAsStateWithLifecycle()
    val points = viewModel.points.collectAsStateWithLifecycle()
    val usePoints = viewModel.usePoints.collectAsState()
    val recipient = viewModel.recipient.collectAsState()
    val amount = viewModel.amount.collectAsState()
    val orderNumber = viewModel.orderNumber.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val eventsFlow = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Each event is handled by the view model together with the dataHolder, the context and the
    // snackbar host state.
    LaunchedEffect(Unit) {
        eventsFlow.collect { event ->
            viewModel.onEvent(event, dataHolder, context, snackbarHostState)
        }
    }
    // Both result listeners are registered on every composition, and each delivered result goes to
    // the matching view model handler.
    loginResultRecipient.onNavResult { result ->
        viewModel.onLoginResult(result)
    }
    modalResultRecipient.onNavResult { result ->
        viewModel.onModalResult(result)
    }
    Scaffold(
        topBar = { PaymentTopBar(events = events, dataHolder = dataHolder) }
    ) { paddingValues ->
        PaymentContent(
            viewModel = viewModel,
            balance = balance,
            points = points,
            usePoints = usePoints,
            recipient = recipient,
            amount = amount,
            orderNumber = orderNumber,
            paddingValues = paddingValues
        )
    }
    // Reading the delegated state here makes the when block below recompose whenever the view
    // model's state changes.
    val state by viewModel.state

    // IdleState draws LoadingIndicator, SuccessState adds nothing, and ErrorState may open
    // ErrorDialog.
    when (val s = state) {
        is IdleState -> LoadingIndicator()
        is SuccessState<*> -> {
        }
        is ErrorState -> {
            // An ErrorState whose message is empty shows no dialog.
            if (s.message.isNotEmpty()) {
                ErrorDialog(
                    message = s.message,
                )
            }
        }
    }
}

/**
 * Renders the balance line, a money/points toggle and three inputs above a pay button. Fields are
 * identified by index: 0 is the recipient, 1 the order number and 2 the amount.
 */
@Composable
fun PointsRedeemForm(
    modifier: Modifier,
    balance: Long,
    points: Long,
    usePoints: Boolean,
    onPointsChanged: (Boolean) -> Unit,
    recipientField: InputWrapper,
    onRecipientChanged: (String) -> Unit,
    amountField: InputWrapper,
    onAmountChanged: (String) -> Unit,
    orderField: InputWrapper,
    onOrderChanged: (String) -> Unit,
    onFocus: (Int, FocusState) -> Unit,
    onImeAction: (Int) -> Unit,
    onSubmit: () -> Unit,
    focusEvents: Flow<Int>
    ) {
        val recipientFocusRequester = remember { FocusRequester() }
        val amountFocusRequester = remember { FocusRequester() }
        val orderFocusRequester = remember { FocusRequester() }
        val lifecycleOwner = LocalLifecycleOwner.current
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // This uses the same remembered flowWithLifecycle wrapper as the screens above, so focus
        // commands are only collected while the lifecycle is at least STARTED.
        val focusFlow = remember(focusEvents, lifecycleOwner) {
            focusEvents.flowWithLifecycle(lifecycleOwner.lifecycle)
        }
        LaunchedEffect(Unit) {
            // The emitted index picks which field's FocusRequester takes focus.
            focusFlow.collect { field ->
                when (field) {
                    0 -> recipientFocusRequester.requestFocus()
                    // Index 1 is the order field and index 2 is the amount field. These match the
                    // indices those fields report through onFocus and onImeAction.
                    1 -> orderFocusRequester.requestFocus()
                    2 -> amountFocusRequester.requestFocus()
                    else -> {
                        // Any other value, for example -1 or 3, clears focus and hides the
                        // keyboard. If there is no keyboard controller, the hide step is skipped.
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }
                }
            }
        }
        Column(
            modifier = modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // In points mode the line shows the raw point count and the formatted value of
                // points times 10. For example, 25 points shows "25" together with formatZar(250).
                val balanceStr = if (!usePoints) {
                    stringResource(R.string.balance,
                        CurrencyFormatter.formatZar(balance))
                } else {
                    stringResource(R.string.my_points_balance,
                        points.toString(),
                        CurrencyFormatter.formatZar(points * 10))
                }
                Text(
                    text = balanceStr,
                    modifier = Modifier.padding(16.dp),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                // The two options act as a toggle: exactly one is selected, and each option
                // reports the mode it stands for.
                Row {
                    SelectableOption(
                        text = R.string.use_money,
                        selected = !usePoints,
                        onClick = { onPointsChanged(false) }
                    )
                    SelectableOption(
                        text = R.string.use_points,
                        selected = usePoints,
                        onClick = { onPointsChanged(true) }
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The recipient field reports index 0 both for focus changes and for IME actions.
                RecipientInputField(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .focusRequester(recipientFocusRequester)
                        .onFocusChanged { onFocus(0, it) },
                    hint = R.string.recipient_hint,
                    value = recipientField,
                    onValueChange = onRecipientChanged,
                    onImeAction = { onImeAction(0) },
                    singleLine = true,
                    isError = false
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Remembered so the same KeyboardOptions instance is kept across recompositions.
                // The order field uses a number keyboard with Next, while the amount field uses a
                // decimal keyboard with Done.
                val orderKeyboardOptions = remember {
                    KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
                }
                OutlinedTextInput(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .focusRequester(orderFocusRequester)
                        .onFocusChanged { onFocus(1, it) },
                    value = orderField,
                    label = R.string.hint_order_number,
                    keyboardOptions = orderKeyboardOptions,
                    onValueChange = onOrderChanged,
                    onImeAction = { onImeAction(1) },
                )
                Spacer(modifier = Modifier.height(16.dp))
                val amountKeyboardOptions = remember {
                    KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done)
                }
                OutlinedTextInput(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .focusRequester(amountFocusRequester)
                        .onFocusChanged { onFocus(2, it) },
                    value = amountField,
                    label = R.string.amount,
                    keyboardOptions = amountKeyboardOptions,
                    onValueChange = onAmountChanged,
                    onImeAction = { onImeAction(2) },
                )
            }
            // The form does no validation itself; onSubmit is called as it stands.
            PrimaryButton(
                onClick = onSubmit,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(R.string.pay),
            )
        }
    }

    // Whitespace here means any character up to and including ' '.
    fun validateOrderNumber(input: String): Int? {
        // Returns a string resource id on error, or null when the input is valid. For example, "
        // \t" trims to empty and returns the required-order error, while " 12 " returns null. Any
        // input that is not blank passes.
        if (input.trim { it <= ' ' }.isEmpty()) return R.string.error_required_order_number
        return null
    }
