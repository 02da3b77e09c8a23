/*
 * Builds a Jetpack Compose screen for buying airtime or data. AirtimeDataScreen collects the view
 * model's flows as Compose state and hands them to ScreenContentLambda inside a Scaffold. It then
 * picks a loading indicator or an error alert from the view model's uiState. AirtimeOptionsPanel
 * lays out a scrolling form with a submit button beneath it and shares two focus requesters
 * between the form and an event subscriber. ShowNetworkPicker draws one clickable card whose
 * elevation, background and tint follow showHighlight, and both screens wrap event flows with
 * flowWithLifecycle so events are collected only while the lifecycle is at least started.
 */
package app.airtime2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.actions.DataHolder
import app.airtime.ScreenContentLambda
import app.callbacks.FieldEventSubscriber
import app.compose.runtime.ActionCoroutine
import app.ui.compose.AirtimeRequest
import app.ui.compose.ComposeComponents
import app.ui.compose.ErrorState
import app.ui.compose.IdleState
import app.ui.compose.InputWrapper
import app.ui.compose.SuccessState
import agent.ui.ScreenContentFunction
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.GlobalAirtimeDataConfigJson
import com.symelix.qwilihub.data.remote.json.GlobalNetworkOption
import kotlinx.coroutines.flow.Flow

/**
 * The default view model comes from Hilt and is scoped to the current ViewModelStoreOwner, so
 * recompositions reuse the same instance.
 */
@Composable
fun AirtimeDataScreen(
    viewModel: GlobalQuoteViewModel = hiltViewModel(),
    navController: x2.d1_2,
    backStackEntry: x2.v5_2,
    callbacks: DataHolder
) {
    // Each collectAsState call subscribes while the screen is in composition, and a new emission
    // recomposes whatever reads that State.
    val recipientState = viewModel.recipientField.collectAsState()
    val amountState = viewModel.amountField.collectAsState()
    val countryState = viewModel.countryField.collectAsState()
    val quotesState = viewModel.quotesFlow.collectAsState()
    val networkState = viewModel.network.collectAsState()
    val configState = viewModel.config.collectAsState()
    val canSubmitState = viewModel.canSubmit.collectAsState()
    val selectedCountryState = viewModel.selectedCountry.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying remember on the flow and the owner keeps the same wrapped flow across recompositions;
    // it is rebuilt only when one of the two keys changes.
    val eventFlow =
        remember(viewModel.eventsFlow, lifecycleOwner) {
            viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
        }
    // Keyed on Unit, this effect starts once when the screen enters composition and is cancelled
    // when it leaves; it does not restart if eventFlow is rebuilt.
    LaunchedEffect(Unit) { ActionCoroutine(viewModel, eventFlow, callbacks, context, backStackEntry) }

    // The State holders themselves, not their current values, are passed into the content lambda.
    Scaffold(
        topBar = {
            ScreenContentFunction(navController, callbacks)
        }) {
            ScreenContentLambda(
                viewModel,
                countryState,
                quotesState,
                configState,
                networkState,
                recipientState,
                amountState,
                canSubmitState,
                selectedCountryState
            )
        }

    // This value is read after the Scaffold is emitted, and the when covers all three states;
    // SuccessState adds nothing.
    val stateRequest = viewModel.uiState.value
    when (stateRequest) {
        is IdleState -> {
            ComposeComponents.LoadingIndicator()
        }

        is SuccessState -> {}
        is ErrorState -> {
            // An ErrorState whose message is empty shows no alert, so the screen looks the same as
            // in SuccessState.
            if (stateRequest.message.isNotEmpty()) {
                ComposeComponents.ConfirmAlert(errMsg = stateRequest.message)
            }
        }
    }
}

/**
 * The panel keeps no state of its own: every value arrives as a parameter and every change leaves
 * through a callback. isLoading and selectedNetwork reach both the form and the button label.
 */
@Composable
fun AirtimeOptionsPanel(
    modifier: Modifier = Modifier,
    state: AirtimeRequest,
    onRequestChange: (String, String) -> Unit,
    networkOptions: List<GlobalNetworkOption>,
    selectedNetwork: GlobalNetworkOption?,
    config: GlobalAirtimeDataConfigJson,
    onNetworkSelected: (GlobalNetworkOption) -> Unit,
    recipientInput: InputWrapper,
    onRecipientChange: (String) -> Unit,
    amountInput: InputWrapper,
    onAmountChange: (String) -> Unit,
    onFieldAction: (String, String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    onSubmit: () -> Unit,
    events: Flow<Any>,
    isLoading: Boolean,
    onOptionSelected: (Int) -> Unit,
    selectedOptionIndex: Int?
) {
    // Both requesters are created once and given to the form and to FieldEventSubscriber, which
    // links event-driven focus moves to the form's fields.
    val focusRequester = remember { FocusRequester() }
    val secondFocusRequester = remember { FocusRequester() }
    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val lifecycleEvents =
        remember(events, lifecycleOwner) { events.flowWithLifecycle(lifecycleOwner.lifecycle) }
    // Runs once per entry into composition and passes the keyboard and focus controllers along
    // with the lifecycle-aware events.
    LaunchedEffect(Unit) {
        FieldEventSubscriber(
            lifecycleEvents,
            keyboardController,
            focusManager,
            focusRequester,
            secondFocusRequester
        )
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the list the height left over after the button is measured, so the
        // button stays at the bottom while the form scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f)
        ) {
            // A single item holds the whole form; AirtimeDataForm returns a function that is
            // invoked with this item scope as its receiver.
            item {
                AirtimeDataForm(
                    networkOptions,
                    state,
                    onRequestChange,
                    isLoading,
                    config,
                    selectedNetwork,
                    onNetworkSelected,
                    selectedOptionIndex,
                    focusRequester,
                    onFieldAction,
                    recipientInput,
                    onRecipientChange,
                    onFocusChange,
                    onOptionSelected,
                    secondFocusRequester,
                    amountInput,
                    onAmountChange,
                ).invoke(this)
            }
        }

        // No enabled flag is passed, so the Button keeps its default and calls onSubmit on each
        // click.
        Button(
            onClick = onSubmit,
            modifier =
                Modifier
                    .fillMaxWidth(1f)
                    .padding(16.dp),
        ) {
            SubmitButtonContent(isLoading, selectedNetwork)
        }
    }
}

/**
 * The clickable Card overload from the older Material library is experimental, which is why the
 * opt-in is needed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShowNetworkPicker(
    showHighlight: Boolean,
    iconRes: Int,
    labelResId: Int,
    onClick: () -> Unit
) {

    // RoundedCornerShape(50) is a percentage of the shorter side. At 90dp high and at least 90dp
    // wide, that gives a 45dp radius, which makes a pill shape.
    Card(
        onClick = onClick,
        modifier = Modifier.height(90.dp),
        shape = RoundedCornerShape(50),
        elevation = if (showHighlight) 5.dp else 0.dp,
    ) {
        // Content of the card
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(if (showHighlight) R.color.light_blue else R.color.light_gray)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon and the label use the same tint, chosen by showHighlight, so they switch
            // together with the background.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                tint = if (showHighlight) u3.t_2.b else u3.t_2.d,
            )

            Text(
                text = stringResource(id = labelResId),
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally),
                color = if (showHighlight) u3.t_2.b else u3.t_2.d,
                fontWeight = c5.z_2.X,
            )
        }
    }
}
