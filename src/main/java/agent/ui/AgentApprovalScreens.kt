/*
 * Shows an agent approval screen in Compose. AgentEventsHost takes the amount and event stream
 * from a Hilt-provided view model. It passes the events to ApprovalEventHandler in a one-time
 * effect and lays out a Scaffold with ApprovalTopBar and AgentApprovalContent. AgentApprovalCard
 * shows the agent's details, an amount field and approve and decline buttons, and focuses or
 * releases the field when a Boolean flow emits. Both composables wrap their flows with
 * flowWithLifecycle, so collection pauses while the lifecycle is below STARTED and resumes once it
 * is back.
 */
package agent.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.AgentData
import app.ui.compose.InputTextField
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.common.compose.PrimaryButton
import app.ui.compose.SecondaryButton
import utils.PhoneNumbers
import kotlinx.coroutines.flow.Flow

@Composable
fun AgentEventsHost(
    viewModel: AgentDetailsViewModel = hiltViewModel(),
    topBarState: x2.d1_2,
    snackbarHostState: x2.v5_2,
    navigator: xp.b_2
) {
    // collectAsState subscribes for as long as the host is composed and recomposes it on every new
    // amount, so AgentApprovalContent always receives the latest snapshot.
    val amount by viewModel.amount.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying remember on the source flow and the owner keeps one lifecycle-aware wrapper across
    // recompositions and builds a new one only when either key changes.
    val lifecycleFlow = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    // Keyed on Unit, this coroutine starts once when the host enters composition and is cancelled
    // when it leaves, so events are handled only while the host is shown.
    LaunchedEffect(Unit) {
        ApprovalEventHandler.handleAgentEvents(viewModel, lifecycleFlow, navigator, context, snackbarHostState)
    }

    Scaffold(
        topBar = {
            ApprovalTopBar(topBarState, navigator)
        },
        content = { innerPadding ->
            AgentApprovalContent(viewModel, amount, innerPadding)
        }
    )
}

@Composable
fun AgentApprovalCard(
    modifier: Modifier,
    agentDetails: AgentData,
    amount: InputWrapper,
    onAmountChange: (String) -> Unit,
    onFieldFocus: (Int, Boolean) -> Unit,
    onImeAction: (ImeAction) -> Unit,
    events: Flow<Boolean>,
    onApprove: () -> Unit,
    onReject: () -> Unit
) {
    // The same remembered requester is attached to the amount field below and used by the
    // collector, because requestFocus only reaches a field it is attached to.
    val focusRequester = remember { FocusRequester() }
    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val lifecycleEvents = remember(events, lifecycleOwner) {
        events.flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    // Moves focus to the amount field or releases it when the screen asks for it
    LaunchedEffect(Unit) {
        // true focuses the amount field. false clears focus and hides the keyboard, and the hide
        // is skipped when no software keyboard controller is available.
        lifecycleEvents.collect { focusAmount ->
            if (focusAmount) {
                focusRequester.requestFocus()
            } else {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
        }
    }

    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) gives the details column all leftover height, which pushes both buttons to
        // the bottom.
        Column(
            modifier = Modifier.weight(1f).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(text = agentDetails.full_name, fontWeight = c5.z_2.Y)
            Text(text = PhoneNumbers.formatNational(agentDetails.phone_number, agentDetails.country_code))
            Text(text = agentDetails.date)
            Text(text = "Referred by: ${agentDetails.referred_by}")

            // Remembered so the field gets the same options instance on every recomposition: a
            // decimal keypad with a Done action.
            val keyboardOptions = remember {
                KeyboardOptions(keyboardType = KeyboardType.Decimal, imeAction = ImeAction.Done)
            }

            InputTextField(
                Modifier.fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->
                        onFieldFocus(0, focusState.isFocused)
                    },
                amount,
                R.string.amount,
                keyboardOptions = keyboardOptions,
                onValueChange = onAmountChange,
                onImeAction = { onImeAction(ImeAction.Done) }
            )
        }

        PrimaryButton(
            onClick = onApprove,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            text = stringResource(R.string.approve)
        )

        // Unlike the approve button, the arguments here are positional, so they must follow
        // SecondaryButton's parameter order.
        SecondaryButton(
            onReject,
            false,
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            stringResource(R.string.decline)
        )
    }
}
