/*
 * Builds the collection point screen and wires it to its ViewModel. State flows become Compose
 * state that is passed to a stateless content composable, and user callbacks go back to ViewModel
 * methods. Two event flows run beside the state: one carries navigation, toast, snackbar and
 * result events handled here, and the other carries focus and keyboard events handled inside the
 * content. An operator chosen on another screen returns through the result recipient and is handed
 * to the ViewModel. The ViewModel's uiState draws a loading or error overlay on top of the
 * content.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.UiOption
import com.symelix.qwilihub.common.compose.AutocompleteTextField
import com.symelix.qwilihub.common.compose.ErrorOverlay
import com.symelix.qwilihub.common.compose.InputFieldState
import com.symelix.qwilihub.common.compose.LinkText
import com.symelix.qwilihub.common.compose.LoadingOverlay
import com.symelix.qwilihub.common.compose.PrimaryButton
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.remote.json.CollectionPointsConfig
import com.symelix.qwilihub.data.remote.json.OperatorJson
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import details.CollectionPointDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import navigation.BackButton
import topbar.AppTopBar

/**
 * Collection point screen: shows the collection point texts and a suburb
 * search field, and forwards the user's input to [CollectionPointViewModel].
 */
@Composable
fun CollectionPointScreen(
    model: CollectionPointViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    collectionPointOperatorResultRecipient: ResultRecipient<*, OperatorJson>,
    resultBackNavigator: ResultBackNavigator<CollectionPointDetails>,
) {
    // collectAsState subscribes while the screen is composed, and each new value recomposes
    // whatever reads it; config is passed on as nullable and shows as empty texts while null.
    val config by model.configuration.collectAsState()
    val suburbName by model.suburbName.collectAsState()
    val suburbResults by model.suburbResults.collectAsState()

    // Context for toast messages
    val context = LocalContext.current

    // Navigation, toast and snackbar events, collected only while the lifecycle is started.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying remember on the flow and the owner builds the wrapped flow once and rebuilds it only
    // when either changes; without remember every recomposition would create a new one.
    val uiSideEffects = remember(model.eventsFlow, lifecycleOwner) {
        // flowWithLifecycle defaults to Lifecycle.State.STARTED: upstream collection is cancelled
        // when the lifecycle falls below it and started again when it returns.
        model.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Keyed on Unit, this block runs once when the screen enters composition and is cancelled when
    // it leaves, so the navigator, context and snackbar host captured here come from the first
    // composition.
    LaunchedEffect(Unit) {
        // onLaunched is called before collecting starts, because collect below suspends until the
        // effect is cancelled and nothing placed after it would run.
        model.onLaunched()
        // A single CollectionPointEffect instance handles every event, in the order the flow emits
        // them.
        uiSideEffects.collect(
            CollectionPointEffect(
                navigator,
                resultBackNavigator,
                context,
                snackbarHostState,
            )
        )
    }

    // Operator result: select it, or navigate back when there is none
    collectionPointOperatorResultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> Unit
            is NavResult.Value -> result.value?.let { model.onOperatorSelected(it) }
                ?: resultBackNavigator.navigateBack()
        }
    }

    // Focus and keyboard events for the form, collected only while the lifecycle is started.
    val screenEvents = remember(model.events, lifecycleOwner) {
        // Unlike the eventsFlow wrapper, this flow is not collected here; it is handed to the
        // content, whose own LaunchedEffect collects it.
        model.events.flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    // innerPadding keeps the content clear of the top bar; the back button calls navigateUp, which
    // sets no result for the previous screen.
    Scaffold(
        topBar = {
            AppTopBar(
                drawerState,
                { BackButton { navigator.navigateUp() } },
                titleRes = R.string.title_collection_points,
            )
        },
    ) { innerPadding ->
        CollectionPointScreenContent(
            modifier = Modifier.padding(innerPadding),
            collectionPointsConfig = config,
            onReadMoreClick = model::onReadMoreClick,
            suburbResults = suburbResults,
            onSuburbSelected = model::onSuburbSelected,
            suburbName = suburbName,
            onSuburbEntered = model::onSuburbEntered,
            onTextFieldFocusChanged = model::onTextFieldFocusChanged,
            onImeActionClick = model::onImeActionClick,
            onNextClick = model::onNextClick,
            screenEvents = screenEvents,
        )
    }

    // Show a full-screen overlay while loading or on error
    when (val state = model.uiState) {
        is UiState.Loading -> LoadingOverlay()
        is UiState.Content -> Unit
        is UiState.Error -> ErrorOverlay(message = state.message)
    }

}

/**
 * Stateless layout for the screen. Only collectionPointsConfig and onReadMoreClick lack defaults,
 * so it can be called with just those two. With the default empty flowOf, the focus collector
 * completes at once and nothing reacts to focus events.
 */
@Composable
fun CollectionPointScreenContent(
    modifier: Modifier = Modifier,
    collectionPointsConfig: CollectionPointsConfig?,
    onReadMoreClick: () -> Unit,
    suburbResults: List<UiOption> = emptyList(),
    onSuburbSelected: (UiOption) -> Unit = {},
    suburbName: InputFieldState = InputFieldState(),
    onSuburbEntered: (String) -> Unit = {},
    onTextFieldFocusChanged: (CollectionPointFieldKey, Boolean) -> Unit = { _, _ -> },
    onImeActionClick: (ScreenEvent) -> Unit = {},
    onNextClick: () -> Unit = {},
    screenEvents: Flow<ScreenEvent> = flowOf(),
) {
    /** Focus requesters targeted by focus events from the ViewModel. */
    val streetNumberNameFocusRequester = remember { FocusRequester() }
    // remember keeps the same requester across recompositions, so the one bound to the field
    // through focusRequester stays the one that focus events target.
    val suburbNameFocusRequester = remember { FocusRequester() }

    // Start listening for focus side-effects from the ViewModel.
    val focusManager = LocalFocusManager.current
    // This can be null when no software keyboard controller is available; the focus effect then
    // skips keyboard events.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so only the first screenEvents flow is collected; a different flow passed in
    // a later recomposition is not picked up. Collection stops when the content leaves
    // composition.
    LaunchedEffect(Unit) {
        // The requesters passed here must be attached to composed fields before a RequestFocus
        // event arrives, since requestFocus on an unattached requester throws.
        screenEvents.collect(
            CollectionPointFocusEffect(
                keyboardController = keyboardController,
                focusManager = focusManager,
                streetNumberNameFocusRequester = streetNumberNameFocusRequester,
                suburbNameFocusRequester = suburbNameFocusRequester,
            )
        )
    }

    // === TOP-LEVEL MODIFIERS ===
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // weight(1f) gives this column all the height left over after the Next button, which keeps
        // the button at the bottom of the screen.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            // While the config is null, each text falls back to an empty string, so the layout
            // keeps its shape with blank texts.
            Text(
                text = collectionPointsConfig?.heading ?: "",
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.headlineSmall
            )
            // Each 8 dp spacer separates one text block from the next.
            Spacer(Modifier.height(8.dp))

            // === INTRO MESSAGE ===
            Text(
                text = collectionPointsConfig?.intro_message ?: "",
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(8.dp))

            // === LINK TEXT ===
            LinkText(
                onReadMoreClick,
                false,
                Modifier.fillMaxWidth(),
                collectionPointsConfig?.link_text ?: ""
            )
            // A wider 16 dp gap sets the read-more link apart from the suburb part of the form.
            Spacer(Modifier.height(16.dp))

            // === SUBURB MESSAGE ===
            Text(
                text = collectionPointsConfig?.suburb_message ?: "",
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(8.dp))

            // === SUBURB NAME ===
            AutocompleteTextField(
                // === MODIFIERS ===
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(suburbNameFocusRequester)
                    .onFocusChanged {
                        // Each focus gain or loss of the suburb field is reported with its key.
                        // Clearing the text sends an empty string through onSuburbEntered, so the
                        // ViewModel treats it as ordinary input. The IME action asks the ViewModel
                        // to clear focus rather than clearing it here.
                        onTextFieldFocusChanged(CollectionPointFieldKey.SUBURB_NAME, it.isFocused)
                    },
                state = suburbName,
                label = R.string.suburb,
                placeholder = R.string.example_collection_suburb,
                onTextChange = onSuburbEntered,
                autocompleteItems = suburbResults,
                onTextClear = { onSuburbEntered("") },
                onItemSelected = { onSuburbSelected(it) },
                // === IME ACTION CLEARS FOCUS ===
                onImeAction = { onImeActionClick(ScreenEvent.ClearFocus) },
            ) {
                // The icon is passed as the last lambda argument of AutocompleteTextField; a null
                // contentDescription leaves it out of accessibility announcements.
                Icon(imageVector = Icons.Filled.Search, contentDescription = null)
            }
        }

        // === NEXT ===
        PrimaryButton(
            onNextClick,
            Modifier.fillMaxWidth(),
            // == TITLE - BUTTON - NEXT ==
            text = stringResource(
                id = R.string.next
            ).uppercase()
        )
    }
}
