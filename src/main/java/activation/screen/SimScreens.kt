/*
 * Renders an activation flow in Jetpack Compose: a screen that wires a Hilt view model to a
 * scaffold, a four-tab detail form, and a child SIM entry list. State comes from the view model's
 * flows through collectAsState and is passed down as plain values, while user actions travel back
 * up as callbacks. Event flows are wrapped with flowWithLifecycle, so collection runs only while
 * the lifecycle is at least STARTED (the default). The tab row and pager read and move one shared
 * pager state.
 */
package activation.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.actions.DataHolder
import app.result.ResultRecipient
import app.ui.compose.ErrorMessage
import app.ui.compose.ErrorState
import app.ui.compose.IconLabelButton
import app.ui.compose.IdleState
import app.ui.compose.InputField
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.common.compose.LoadingIndicator
import com.symelix.qwilihub.common.compose.PrimaryButton
import app.ui.compose.SuccessState
import app.ui.material.BusSearchEvents
import app.ui.material.ScreenMessageHost
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.ActivationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Shows the title above a row holding the content and, when allowed, a copy icon. Pressing the
 * icon hands back both strings, title first; if onConfirm is null or content is empty, only the
 * two texts appear.
 */
@Composable
fun ShowTitledDialog(
    title: String,
    content: String,
    onConfirm: ((String, String) -> Unit)? = null
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = title, style = MaterialTheme.typography.body1)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = content, style = MaterialTheme.typography.h6)
            // The action button is only offered when there is something to act on
            if (onConfirm != null && content.isNotEmpty()) {
                IconButton(onClick = { onConfirm(title, content) }) {
                    Icon(painter = painterResource(R.drawable.ic_copy), contentDescription = null)
                }
            }
        }
    }
}

@Composable
fun LoginScreen(
    viewModel: ActivationViewModel = hiltViewModel(),
    busSearchEvents: BusSearchEvents,
    messageHost: ScreenMessageHost,
    dataHolder: DataHolder,
    loginResultRecipient: ResultRecipient,
    modalResultRecipient: ResultRecipient
) {
    // Each collectAsState value recomposes this screen when its flow emits and is then passed down
    // to ActivationContent.
    val activation by viewModel.activation.collectAsState()
    val childSims by viewModel.childSims.collectAsState()
    val serialInput by viewModel.serialInput.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val clipboardManager = LocalClipboardManager.current
    val copiedText = stringResource(R.string.copied)
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered under both keys, so the lifecycle-aware wrapper is rebuilt only when the flow or
    // the owner changes, not on every recomposition.
    val events = remember(
        key1 = viewModel.eventsFlow,
        key2 = lifecycleOwner
    ) { viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle) }
    // Keyed on Unit, so this starts once when the screen enters composition and is not restarted
    // by recomposition; it uses the events value from that first pass.
    LaunchedEffect(key1 = Unit) {
        handleScreenEvents(
            viewModel = viewModel,
            events = events,
            dataHolder = dataHolder,
            context = context,
            messageHost = messageHost
        )
    }
    // Results delivered to either recipient go to the matching view model handler: login results
    // to onLoginResult, modal results to onModalResult.
    loginResultRecipient.onNavResult { result -> viewModel.onLoginResult(result) }
    modalResultRecipient.onNavResult { result -> viewModel.onModalResult(result) }
    Scaffold(
        topBar = { ActivationTopBar(busSearchEvents, dataHolder) }
    ) { paddingValues ->
        ActivationContent(
            paddingValues = paddingValues,
            viewModel = viewModel,
            coroutineScope = coroutineScope,
            clipboardManager = clipboardManager,
            context = context,
            copiedText = copiedText,
            activation = activation,
            childSims = childSims,
            serialInput = serialInput
        )
    }
    // Emitted after the Scaffold, so the loading indicator or error message is placed after the
    // content; SuccessState adds nothing and leaves the content as is.
    when (val uiState = viewModel.uiState.value) {
        is IdleState -> LoadingIndicator()
        is SuccessState -> {}
        is ErrorState -> ErrorMessage(message = uiState.message)
    }
}

@Composable
fun ActivationDetailsScreen(
    modifier: Modifier,
    activation: ActivationData,
    serialInput: InputWrapper,
    onRemoveChildSim: (Int) -> Unit,
    maxChildSims: Int,
    childSims: List<String>,
    onAddChildSim: () -> Unit,
    onSerialChange: (String) -> Unit,
    onFieldChange: (String, String) -> Unit,
    onItemSelected: (Int) -> Unit,
    events: Flow<*>,
    onSubmit: () -> Unit,
    onCopy: (String, String) -> Unit
) {
    // The list order fixes the page indexes: 0 is SIM, 1 is RICA, 2 is customer and 3 is
    // beneficiary details, and ActivationDetailsPage gets that index.
    val tabTitles = listOf(
        stringResource(R.string.sim_details),
        stringResource(R.string.rica_details),
        stringResource(R.string.customer_details),
        stringResource(R.string.beneficiary_details)
    )
    // Tabs and pager share one page state
    val pagerState = rememberPagerState(pageCount = { tabTitles.size })
    // animateScrollToPage is a suspend call, so tab clicks launch it in this composition-bound
    // scope.
    val coroutineScope = rememberCoroutineScope()
    // A single FocusRequester is handed both to the pages and to handleFormEvents, so form events
    // can act on the field it is attached to.
    val focusRequester = remember { FocusRequester() }
    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val lifecycleEvents = remember(
        key1 = events,
        key2 = lifecycleOwner
    ) { events.flowWithLifecycle(lifecycleOwner.lifecycle) }
    // Runs once per entry into composition with the keyboard controller and focus manager read
    // here; the controller may be null.
    LaunchedEffect(key1 = Unit) {
        handleFormEvents(lifecycleEvents, keyboardController, focusManager, focusRequester)
    }
    Column(modifier = modifier.fillMaxSize()) {
        // The selected tab follows currentPage, so swiping the pager moves the highlight, and
        // tapping a tab animates the pager; for example, tapping index 2 while on page 0 scrolls
        // to page 2.
        ScrollableTabRow(selectedTabIndex = pagerState.currentPage) {
            tabTitles.forEachIndexed { index, tabTitle ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(text = tabTitle) }
                )
            }
        }
        HorizontalPager(state = pagerState) { page ->
            ActivationDetailsPage(
                page = page,
                activation = activation,
                onCopy = onCopy,
                childSims = childSims,
                maxChildSims = maxChildSims,
                onSerialChange = onSerialChange,
                focusRequester = focusRequester,
                onFieldChange = onFieldChange,
                serialInput = serialInput,
                onRemoveChildSim = onRemoveChildSim,
                onItemSelected = onItemSelected,
                onAddChildSim = onAddChildSim,
                onSubmit = onSubmit
            )
        }
    }
}

/**
 * Emits the list card, the optional serial input with its add button, and the submit button
 * without a layout of its own, so the caller's container arranges them.
 */
@Composable
fun ChildSimList(
    childSims: List<String>,
    maxChildSims: Int,
    onRemoveChildSim: (Int) -> Unit,
    focusRequester: FocusRequester,
    onSerialFocusChanged: (Boolean, Boolean) -> Unit,
    serialInput: InputWrapper,
    onSerialChange: (String) -> Unit,
    onClearSerial: (String) -> Unit,
    onAddChildSim: () -> Unit,
    onSubmit: () -> Unit
) {
    Card(modifier = Modifier.fillMaxWidth(1f)) {
        ChildSimItems(childSims, onRemoveChildSim)
    }
    // More child SIMs can only be entered while the limit is not reached
    if (childSims.size < maxChildSims) {
        InputField(
            modifier = Modifier.fillMaxWidth(1f)
                .focusRequester(focusRequester)
                .onFocusChanged { state -> onSerialFocusChanged(state.isFocused, state.hasFocus) },
            hintResId = R.string.hint_child_sim_serial_number,
            input = serialInput,
            onValueChange = onSerialChange,
            keyboardOptions = remember {
                KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            },
            onTrailingIconClick = { onClearSerial("") },
            readOnly = false,
            isPassword = false
        )
        IconLabelButton(
            onClick = onAddChildSim,
            modifier = Modifier.fillMaxWidth(1f),
            icon = painterResource(R.drawable.ic_add),
            text = stringResource(R.string.title_add_child_sim)
        )
    }
    // Submit is outside the limit check, so it stays visible even once the list is full; with
    // maxChildSims 3 and three entries, only the card and this button remain.
    PrimaryButton(
        onClick = onSubmit,
        modifier = Modifier.fillMaxWidth(1f),
        text = stringResource(
            R.string.title_submit
        )
    )
}
