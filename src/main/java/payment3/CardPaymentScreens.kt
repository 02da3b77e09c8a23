/*
 * Compose screens for paying with a card or saving one, plus a list of cards and validators for
 * card input. PaymentScreen collects the view model's state flows and passes them, with matching
 * callbacks, into CardInputForm. That form tags its five fields with indices 0 to 4. The view
 * model learns of focus changes and IME actions through those indices, and it steers focus back
 * through a flow of the same indices. ViewModelScreen shows the view model's cards through
 * DepositList and hands each event it emits to the navigator. The validators return a string
 * resource id for the first failed check, or null when the input passes.
 */
package payment3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.CardData
import payment2.d_2
import kotlinx.coroutines.flow.Flow
import navigation.AppNavigator
import app.ui.compose.ConfirmAlert
import app.ui.compose.ErrorState
import app.ui.compose.IdleState
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.common.compose.LoadingIndicator
import app.ui.compose.OutlinedTextInput
import com.symelix.qwilihub.common.compose.PrimaryButton
import app.ui.compose.SuccessState
import x2.d1_2
import x2.v5_2

/**
 * Both buttons call navigateUp, so either choice leaves the current destination. The empty
 * onDismissRequest means a back press or an outside tap does not close the dialog.
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    enabled: Boolean,
    navigator: AppNavigator
) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = { navigator.navigateUp() }) {
                // Uses the framework's own localized "OK" string rather than an app resource.
                Text(text = stringResource(android.R.string.ok))
            }
        },
        // The dismiss button is only offered when enabled
        dismissButton = if (enabled) {
            {
                TextButton(onClick = { navigator.navigateUp() }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            }
        } else {
            // Passing null removes the dismiss slot entirely instead of showing an empty button.
            null
        },
        title = { Text(text = title) },
        text = { Text(text = message) }
    )
}

@Composable
fun PaymentScreen(
    viewModel: PaymentViewModel = hiltViewModel(),
    topBarState: d1_2,
    snackbarHostState: v5_2,
    navigator: AppNavigator
) {
    // Each collectAsState recomposes the screen whenever the matching view model flow emits a new
    // value.
    val cardData by viewModel.cardData.collectAsState()
    val amount by viewModel.amount.collectAsState()
    val cardNumber by viewModel.cardNumber.collectAsState()
    val expiryMonth by viewModel.expiryMonth.collectAsState()
    val expiryYear by viewModel.expiryYear.collectAsState()
    val cardCvv by viewModel.cardCvv.collectAsState()

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying remember on the flow and the lifecycle owner rebuilds the wrapped flow only when one
    // of them changes. flowWithLifecycle collects only while the lifecycle is at least STARTED, so
    // events are not handled in the background.
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Starts once while the screen is in composition. Each event goes to the view model together
    // with the context, navigator and snackbar host, so the view model does the navigation and
    // messaging.
    LaunchedEffect(Unit) {
        events.collect { event ->
            viewModel.handleEvent(event, context, navigator, snackbarHostState)
        }
    }

    // isPayment is read directly rather than collected, so a change to it does not by itself
    // trigger recomposition.
    Scaffold(
        topBar = { AppTopBar(topBarState, navigator) }
    ) { innerPadding ->
        CardInputForm(
            modifier = Modifier.padding(innerPadding),
            cardData = cardData,
            onCardChange = viewModel::onCardChange,
            onSubmit = viewModel::onSubmit,
            enabled = viewModel.isPayment,
            amount = amount,
            onAmountChange = viewModel::onAmountChange,
            cardNumber = cardNumber,
            onCardNumberChange = viewModel::onCardNumberChange,
            expiryMonth = expiryMonth,
            onExpiryMonthChange = viewModel::onExpiryMonthChange,
            expiryYear = expiryYear,
            onExpiryYearChange = viewModel::onExpiryYearChange,
            cardCvv = cardCvv,
            onCvvChange = viewModel::onCvvChange,
            onFocusNext = viewModel::onFocusNext,
            onFocusChange = viewModel::onFocusChange,
            errorMessageTriggers = viewModel.focusEvents
        )
    }

    val uiState by viewModel.stateFlow.collectAsState()
    // IdleState shows a loading indicator and SuccessState adds nothing. ErrorState shows an alert
    // only when its message is non-empty, so an empty message leaves the form as it is.
    when (val state = uiState) {
        is IdleState -> {
            LoadingIndicator()
        }

        is SuccessState -> {
        }

        is ErrorState -> {
            if (state.message.isNotEmpty()) {
                ConfirmAlert(message = state.message)
            }
        }
    }
}

/**
 * Fields use fixed indices: 0 for amount, 1 for card number, 2 for expiry month, 3 for expiry year
 * and 4 for CVV. The same indices go to onFocusChange and onFocusNext and are expected from
 * errorMessageTriggers. The amount field appears only when enabled is true, and the card entry
 * fields only when cardData is null.
 */
@Composable
fun CardInputForm(
    modifier: Modifier,
    cardData: CardData?,
    onCardChange: (CardData) -> Unit,
    onSubmit: () -> Unit,
    enabled: Boolean,

    amount: InputWrapper,
    onAmountChange: (String) -> Unit,

    //credit card values
    cardNumber: InputWrapper,
    onCardNumberChange: (String) -> Unit,

    expiryMonth: InputWrapper,
    onExpiryMonthChange: (String) -> Unit,

    expiryYear: InputWrapper,
    onExpiryYearChange: (String) -> Unit,

    cardCvv: InputWrapper,
    onCvvChange: (String) -> Unit,

    onFocusNext: (Int) -> Unit,
    onFocusChange: (Int, Boolean) -> Unit,
    errorMessageTriggers: Flow<Int>
) {
    // remember keeps the same requester across recompositions, so the focus modifiers below and
    // the collector stay linked to one object per field.
    val amountFocus = remember { FocusRequester() }
    val cardNumberFocus = remember { FocusRequester() }
    val expiryMonthFocus = remember { FocusRequester() }
    val expiryYearFocus = remember { FocusRequester() }
    val cardCvvFocus = remember { FocusRequester() }

    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Wrapped the same way as the screen's event flow, so focus requests are handled only while
    // the lifecycle is at least STARTED.
    val focusEvents = remember(errorMessageTriggers, lifecycleOwner) {
        errorMessageTriggers.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Moves the focus to the requested field, or clears it and hides the keyboard
    LaunchedEffect(Unit) {
        focusEvents.collect { field ->
            when (field) {
                // For example, an emitted 3 focuses the expiry year field, while 5 or -1 falls to
                // the else branch.
                0 -> amountFocus.requestFocus()
                1 -> cardNumberFocus.requestFocus()
                2 -> expiryMonthFocus.requestFocus()
                3 -> expiryYearFocus.requestFocus()
                4 -> cardCvvFocus.requestFocus()
                else -> {
                    focusManager.clearFocus()
                    // The keyboard controller can be null, and then only the focus is cleared.
                    keyboardController?.hide()
                }
            }
        }
    }

    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) gives the field column all the height left after the button, which keeps the
        // button at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A saved card is shown as a summary, and that replaces the manual card fields further
            // down.
            if (cardData != null) {
                CardSummary(
                    cardData = cardData,
                    onCardChange = onCardChange
                )
            }
            if (enabled) {
                OutlinedTextInput(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(amountFocus)
                        .onFocusChanged { onFocusChange(0, it.isFocused) },
                    value = amount,
                    label = R.string.amount,
                    keyboardOptions = remember {
                        KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
                    },
                    onValueChange = onAmountChange,
                    onImeAction = { onFocusNext(0) }
                )
            }
            // Card number, expiry and CVV are asked for only when no card data is present.
            if (cardData == null) {
                OutlinedTextInput(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(cardNumberFocus)
                        .onFocusChanged { onFocusChange(1, it.isFocused) },
                    value = cardNumber,
                    label = R.string.card_number,
                    keyboardOptions = remember {
                        KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
                    },
                    onValueChange = onCardNumberChange,
                    onImeAction = { onFocusNext(1) }
                )
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(R.string.title_expiry_date),
                        style = MaterialTheme.typography.titleSmall
                    )
                    Row {
                        OutlinedTextInput(
                            modifier = Modifier
                                .fillMaxWidth(0.5f)
                                .focusRequester(expiryMonthFocus)
                                .onFocusChanged { onFocusChange(2, it.isFocused) },
                            value = expiryMonth,
                            label = R.string.expiration_month,
                            keyboardOptions = remember {
                                KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
                            },
                            onValueChange = onExpiryMonthChange,
                            onImeAction = { onFocusNext(2) }
                        )
                        Text(
                            text = " / ",
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.displaySmall
                        )
                        OutlinedTextInput(
                            modifier = Modifier
                                .focusRequester(expiryYearFocus)
                                .onFocusChanged { onFocusChange(3, it.isFocused) },
                            value = expiryYear,
                            label = R.string.expiration_year,
                            keyboardOptions = remember {
                                KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
                            },
                            onValueChange = onExpiryYearChange,
                            onImeAction = { onFocusNext(3) }
                        )
                    }
                }
                // The CVV field still sends Next with index 4, which leaves the step after the
                // last field to the view model.
                OutlinedTextInput(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(cardCvvFocus)
                        .onFocusChanged { onFocusChange(4, it.isFocused) },
                    value = cardCvv,
                    label = R.string.cvv,
                    keyboardOptions = remember {
                        KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
                    },
                    onValueChange = onCvvChange,
                    onImeAction = { onFocusNext(4) }
                )
            }
        }
        // The same onSubmit serves both modes. Only the label changes, to make_payment when
        // enabled and to save_card otherwise.
        PrimaryButton(
            onClick = onSubmit,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            text = stringResource(if (enabled) R.string.make_payment else R.string.save_card)
        )
    }
}

/**
 * The Card's own onClick does nothing. Only a tap on the text passes cardData to onCardChange, and
 * the text is whatever cardData.toString() returns.
 */
@Composable
fun CardSummary(cardData: CardData, onCardChange: (CardData) -> Unit) {
    Card(
        onClick = {},
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = cardData.toString(),
                modifier = Modifier.clickable { onCardChange(cardData) }
            )
        }
    }
}

/**
 * Lists the cards from UnsavedCardViewModel. Every value its event flow emits is passed straight
 * to navigator.navigate while the lifecycle is at least STARTED.
 */
@Composable
fun ViewModelScreen(
    viewModel: UnsavedCardViewModel = hiltViewModel(),
    topBarState: d1_2,
    navigator: AppNavigator
) {
    val cards by viewModel.cards.collectAsState()

    val lifecycleOwner = LocalLifecycleOwner.current
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    LaunchedEffect(Unit) {
        events.collect { event ->
            navigator.navigate(event)
        }
    }

    Scaffold(
        topBar = { AppTopBar(topBarState, navigator) }
    ) { innerPadding ->
        DepositList(
            modifier = Modifier.padding(innerPadding),
            items = cards,
            onItemClick = viewModel::onItemClick
        )
    }
}

@Composable
fun DepositList(modifier: Modifier, items: List<Any>, onItemClick: (Int, Any) -> Unit) {
    // An empty list shows a centered prompt to make a first card deposit in place of the list.
    if (items.isEmpty()) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(R.string.make_first_card_deposit),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleSmall
            )
        }
    } else {
        LazyColumn(modifier = modifier) {
            // Items are taken by position with no key, and a click reports both the index and the
            // item to onItemClick.
            itemsIndexed(items) { index, item ->
                Text(
                    text = item.toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemClick(index, item) }
                )
            }
        }
    }
}

/**
 * Trimming drops every character up to and including a space, control characters too, so "  "
 * counts as empty and returns error_required_cvv. Otherwise the result depends on card.u0(): false
 * gives error_invalid_cvv, and true gives null.
 */
fun validateCvc(card: d_2): Int? {
    val str: String = card.cvc
    val value = str.trim { it <= ' ' }
    if (value.isEmpty()) {
        return R.string.error_required_cvv
    }
    if (!card.u0()) {
        return R.string.error_invalid_cvv
    }
    return null
}

/**
 * Follows the same two steps as validateCvc, using card.number and card.w0(). Blank input gives
 * error_required_card_number, a false result gives error_invalid_card_number, and null means it
 * passed.
 */
fun validateCardNumber(card: d_2): Int? {
    val str: String = card.number
    val value = str.trim { it <= ' ' }
    if (value.isEmpty()) {
        return R.string.error_required_card_number
    }
    if (!card.w0()) {
        return R.string.error_invalid_card_number
    }
    return null
}

/**
 * Only checks that the trimmed text parses as an Int. " 07 " becomes 7 and returns null, while ""
 * or "ab" returns error_required_expiry_month.
 */
fun validateExpiryMonth(input: String): Int? {
    val value = input.trim { it <= ' ' }
    if (value.toIntOrNull() == null) {
        return R.string.error_required_expiry_month
    }
    return null
}

/**
 * Follows the same rule as the month. "2030" parses and returns null, while "20x" fails to parse
 * and returns error_required_expiry_year.
 */
fun validateExpiryYear(input: String): Int? {
    val value = input.trim { it <= ' ' }
    if (value.toIntOrNull() == null) {
        return R.string.error_required_expiry_year
    }
    return null
}
