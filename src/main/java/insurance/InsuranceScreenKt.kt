/*
 * Builds an insurance screen in Jetpack Compose from a view model supplied by Hilt, plus a
 * stateless details body. InsuranceScreen collects the view model's uiState as Compose state and
 * registers a remembered listener on the login ResultRecipient. It also collects the view model's
 * events flow only while the lifecycle allows. It then passes args, the view model, context and
 * state into a Scaffold whose top bar and content are separate lambda classes. InsuranceDetails
 * lays out an icon, texts from an optional InsuranceConfig and two buttons in one scrolling
 * column.
 */
package insurance

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.compose.runtime.w2_2
import app.actions.DataHolder
import app.callbacks.EventCollector
import app.compose.runtime.ResultRecipient
import app.dispatch2.ComposeContentLambda
import app.dispatch2.ScreenLambda
import app.ui.buttons.ButtonComposables
import app.ui.common.ComposeHelpers as CommonHelpers
import app.ui.compose.AndroidTextView
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.InsuranceConfig
import com.symelix.qwilihub.ui.sell.mall.ComposeLambdaDispatcher
import com.symelix.qwilihub.ui.sell.services.ServiceType
import x2.d1_2

// Contents of the primary and lead-capture buttons.
val functionButtonContent: ComposableLambda =
    composableLambdaInstance(1703602142, false, ScreenLambda(13))

/**
 * Top-level vals are created once when the file class loads, so every recomposition of
 * InsuranceDetails reuses the same two button-content instances.
 */
val captureLeadButtonContent: ComposableLambda =
    composableLambdaInstance(-997765689, false, ScreenLambda(14))

/**
 * onIntent has a default but comes before required parameters, so callers that omit it must pass
 * the rest by name.
 */
@Composable
fun InsuranceScreen(
    onIntent: ShippingViewModel = hiltViewModel(),
    args: InsuranceScreenArgs,
    modifier: d1_2,
    onCaptureLead: DataHolder,
    loginResultRecipient: ResultRecipient,
) {
    // Context is a remember key for the nav listener and is also handed to the Scaffold content.
    val context = LocalContext.current
    val state = LocalLifecycleOwner.current

    // The State object itself goes down to the content lambda, so reading its value happens there.
    val uiState = onIntent.uiState.collectAsState()
    // Keyed on view model and context, so one listener survives recompositions and is rebuilt only
    // when either changes.
    val navResultListener = remember(onIntent, context) {
        w2_2(12, onIntent, context)
    }
    // This runs on every recomposition, but always with the same remembered listener instance.
    loginResultRecipient.onNavResult(navResultListener)
    // Events are only delivered while the lifecycle is at least started.
    val eventCollector = remember(onIntent.eventsFlow, state) {
        // Remembering keeps one wrapped flow per pair of eventsFlow and lifecycle instead of
        // wrapping anew each recomposition.
        onIntent.eventsFlow.flowWithLifecycle(state.lifecycle)
    }
    val handler = EventCollector(onCaptureLead, 1)
    // Keyed on Unit, the effect launches once per entry into composition and collects with the
    // flow and handler from that first pass.
    LaunchedEffect(Unit) {
        eventCollector.collect(handler)
    }

    // The top bar gets args, modifier and onCaptureLead, while the content gets args, view model,
    // context and uiState.
    Scaffold(
        topBar = ComposeContentLambda(args, modifier, onCaptureLead, 8),
        content = ComposeLambdaDispatcher(args, onIntent, context, uiState),
    )
}

/**
 * When config is null, all three texts render as empty strings, but the icon and both buttons
 * still appear.
 */
@Composable
fun InsuranceDetails(
    modifier: Modifier,
    type: ServiceType,
    config: InsuranceConfig?,
    onIntent: () -> Unit,
    onCaptureLead: () -> Unit,
) {
    // rememberScrollState keeps the scroll position across recompositions.
    val scrollState = rememberScrollState()
    // Padding sits after verticalScroll, so the 16 dp inset scrolls with the content while the
    // background fills the viewport. Six children with spacedBy 16 dp give five gaps, 80 dp in
    // all.
    Column(
        modifier = modifier
            .background(CommonHelpers.resolveThemeColor(R.color.white_smoke_background))
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Service icon
        Image(
            painter = painterResource(type.iconRes),
            contentDescription = "",
            modifier = Modifier.size(90.dp).align(Alignment.CenterHorizontally),
        )

        // Title
        AndroidTextView(
            text = config?.title ?: "",
            textSize = 20.0f,
        )

        // Short description
        AndroidTextView(
            text = config?.short_description ?: "",
            textSize = 20.0f,
        )

        // Primary action
        ButtonComposables.AppButton(onClick = onIntent, content = functionButtonContent)

        // Secondary action: lead capture
        ButtonComposables.AppButton(onClick = onCaptureLead, content = captureLeadButtonContent)

        // Full description
        AndroidTextView(
            text = config?.full_description ?: "",
            textSize = 16.0f,
        )
    }
}
