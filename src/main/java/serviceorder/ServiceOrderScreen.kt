/*
 * Shows one service's order page: a top bar with the service description and a back arrow, a body
 * with an order prompt, a call button and a payment prompt, and a full-width continue button. The
 * screen reads its ServiceJson from the view model's state flow. It passes view model events to
 * the DataHolder and sends button clicks back to the view model along with the current context.
 */
package serviceorder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Call
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.ui.common.ButtonComposables
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.ServiceJson
import com.symelix.qwilihub.common.compose.PrimaryButton
import components.TitleText
import app.actions.DataHolder
import x2.d1_2

/**
 * Shared spacing in dp, used for the outer inset, the gap between body items and the padding
 * around the prompts and call button.
 */
private const val DEFAULT_SERVICE_ORDER_PADDING = 16f

/**
 * TopAppBar is an experimental Material 3 API, which is why the opt-in is needed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ServiceOrderScreen(
    viewModel: ServiceOrderViewModel = hiltViewModel(),
    events: d1_2,
    dataHolder: DataHolder
) {
    // Collected as State, so the title and body recompose whenever serviceState emits a new
    // ServiceJson.
    val serviceState = viewModel.serviceState.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Only deliver view model events while the screen is at least started
    val lifecycleEvents = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(
            lifecycle = lifecycleOwner.lifecycle
        )
    }

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        lifecycleEvents.collect { event ->
            dataHolder.handleEvent(event)
        }
    }

    // The back arrow calls dataHolder.navigateBack directly. The body's two buttons go through the
    // view model instead, which receives the current Android context.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = serviceState.value.description
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = dataHolder::navigateBack
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                scrollBehavior = events
            )
        }
    ) { innerPadding ->
        ServiceOrderContent(
            modifier = Modifier.padding(innerPadding),
            json = serviceState.value,
            onBack = { viewModel.onOrderClick(context) },
            onContinue = { viewModel.onContinueClick(context) }
        )
    }
}

/**
 * Only renders the given ServiceJson and reports clicks through the two callbacks, so it can be
 * called without a view model.
 */
@Composable
internal fun ServiceOrderContent(
    modifier: Modifier,
    json: ServiceJson,
    onBack: () -> Unit,
    onContinue: () -> Unit
) {
    // The outer column fills the space it is given, paints the light background and insets
    // everything by the shared padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                color = colorResource(id = R.color.white_smoke_background)
            )
            .padding(
                all = DEFAULT_SERVICE_ORDER_PADDING.dp
            )
    ) {
        // Weight 1 lets this inner column take all the height left after the continue button,
        // which keeps that button at the bottom.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.spacedBy(DEFAULT_SERVICE_ORDER_PADDING.dp)
        ) {
            TitleText(
                title = json.description
            )

            Text(
                text = json.order_prompt,
                modifier = Modifier.padding(
                    horizontal = DEFAULT_SERVICE_ORDER_PADDING.dp
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )

            // ServiceOrderScreen binds onBack to the view model's order click, not to navigation.
            ButtonComposables.SecondaryButton(
                onClick = onBack,
                modifier = Modifier.padding(
                    all = DEFAULT_SERVICE_ORDER_PADDING.dp
                )
            ) {
                Icon(
                    imageVector = Icons.Filled.Call,
                    contentDescription = null
                )
            }

            Text(
                text = json.payment_prompt,
                modifier = Modifier.padding(
                    horizontal = DEFAULT_SERVICE_ORDER_PADDING.dp
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
        }

        // Sits outside the weighted column, so it is laid out at full width below the prompts.
        PrimaryButton(
            onClick = onContinue,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(
                id = R.string.text_continue
            )
        )
    }
}
