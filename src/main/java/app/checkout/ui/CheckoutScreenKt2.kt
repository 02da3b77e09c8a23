/*
 * Renders a voucher checkout screen. CheckoutScreen collects the view model's flows into Compose
 * state and routes navigation results back to the view model through ResultCallback objects. It
 * then passes that state and the view model's method references down to VoucherSelector, which
 * lays out the form and the submit button. Two event streams, the view model's events and the form
 * events, are each gated by the lifecycle at STARTED and consumed in a LaunchedEffect. User input
 * reaches the view model only through the callbacks, and the screen redraws when the collected
 * flows emit.
 */
package app.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import app.address.DeliveryDetails
import com.symelix.qwilihub.common.compose.PrimaryButton
import app.ui.compose.ErrorDialog
import app.ui.compose.ErrorState
import app.ui.compose.IdleState
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.common.compose.LoadingIndicator
import app.ui.compose.SuccessState
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.Store
import com.symelix.qwilihub.data.local.entities.StoreVoucher
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.Flow

/** Content of the submit button at the bottom of the voucher form. */
val COMPOSABLE_CONTENT: @Composable () -> Unit = {
    Text(text = stringResource(R.string.buy))
}

/**
 * Hosts the checkout form in a Scaffold and overlays a loading indicator or an error dialog chosen
 * from the view model's state. The view model defaults to the Hilt-provided instance for the
 * current ViewModelStoreOwner.
 */
@Composable
fun CheckoutScreen(
    args: VouchersScreenArgs,
    viewModel: CheckoutViewModel2 = hiltViewModel(),
    drawerState: x2.d1_2,
    snackbarHostState: x2.v5_2,
    navigator: xp.b_2,
    deliveryDetailsResultRecipient: ResultRecipient<*, DeliveryDetails>,
    loginResultRecipient: ResultRecipient<*, Boolean>,
    modalResultRecipient: ResultRecipient<*, Boolean>
) {
    // Flows read with collectAsStateWithLifecycle stop being collected while the lifecycle is
    // below STARTED. Those read with collectAsState keep collecting for as long as this composable
    // stays in composition.
    val paymentMethodId by viewModel.paymentMethodId.collectAsStateWithLifecycle()
    val amount by viewModel.amount.collectAsStateWithLifecycle()
    val vouchers by viewModel.vouchers.collectAsState()
    val stores by viewModel.stores.collectAsState()
    val selectedStore by viewModel.selectedStore.collectAsState()
    val selectedVoucher by viewModel.selectedVoucher.collectAsStateWithLifecycle()
    val amountInput by viewModel.amountInput.collectAsStateWithLifecycle()
    val emailInput by viewModel.emailInput.collectAsStateWithLifecycle()
    val selectedIndex by viewModel.selectedIndex.collectAsState()
    val showDeliverySection by viewModel.showDeliverySection.collectAsState()
    val isMoney = viewModel.isMoney
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The wrapper is remembered per flow and lifecycle owner so that recomposition does not build
    // a new one. It collects upstream only while the lifecycle is at least STARTED and restarts
    // collection when the lifecycle returns there, so events are not handled while the screen is
    // stopped.
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(
            lifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
    }
    // Keyed on Unit, so the handler starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        events.handleCheckoutEvents(viewModel, navigator, context, snackbarHostState)
    }
    // Each recipient gets one callback per view model, kept across recompositions. Kind 0 stores
    // delivery details and buys, kind 1 buys after login, and kind 2 confirms the purchase. Only a
    // returned value does anything; a cancel is ignored.
    deliveryDetailsResultRecipient.onNavResult(
        remember(viewModel) { ResultCallback(viewModel, 0) }
    )
    loginResultRecipient.onNavResult(
        remember(viewModel) { ResultCallback(viewModel, 1) }
    )
    modalResultRecipient.onNavResult(
        remember(viewModel) { ResultCallback(viewModel, 2) }
    )
    // The scaffold's inner padding is forwarded as the form's modifier so the content is not drawn
    // under the top bar. onStoresLoaded uses callback kind 3, which ResultCallback treats as a
    // list of stores.
    Scaffold(
        topBar = { CheckoutTopBar(drawerState, navigator) }
    ) { padding ->
        VoucherSelector(
            modifier = Modifier.padding(padding),
            paymentMethodId = paymentMethodId,
            amount = amount,
            isMoney = isMoney,
            vouchers = vouchers,
            stores = stores,
            selectedStore = selectedStore,
            selectedVoucher = selectedVoucher,
            onVoucherSelected = viewModel::onVoucherSelected,
            onAmountChanged = viewModel::onAmountChanged,
            amountInput = amountInput,
            onAmountInputChanged = viewModel::onAmountInputChanged,
            emailInput = emailInput,
            onVoucherMailChanged = viewModel::onVoucherMailChanged,
            onPaymentMethodSelected = viewModel::onPaymentMethodSelected,
            onStoresLoaded = remember(viewModel) { ResultCallback(viewModel, 3) },
            onSubmit = viewModel::onSubmit,
            events = viewModel.formEvents,
            onStoreSelected = viewModel::onStoreSelected,
            selectedIndex = selectedIndex,
            showDeliverySection = showDeliverySection,
            navigateToVoucherScreen = viewModel::onNavigateToVouchers
        )
    }
    // Placed after the Scaffold so that the loading indicator or dialog is drawn on top of it;
    // SuccessState adds nothing.
    when (val state = viewModel.state.value) {
        is IdleState -> LoadingIndicator(null)
        is SuccessState -> { }
        is ErrorState -> {
            val message = state.message
            // An ErrorState whose message is empty shows no dialog.
            if (message.isNotEmpty()) {
                ErrorDialog(null, message)
            }
        }
    }
}

/**
 * Every value arrives as a parameter and every change leaves through a callback. The only things
 * it creates itself are the focus requesters, the coroutine scope and other local helpers.
 */
@Composable
fun VoucherSelector(
    modifier: Modifier,
    paymentMethodId: Long,
    amount: Long,
    isMoney: Boolean,
    vouchers: List<StoreVoucher>,
    stores: List<Store>,
    selectedStore: String,
    selectedVoucher: StoreVoucher?,
    onVoucherSelected: (StoreVoucher) -> Unit,
    onAmountChanged: (Long) -> Unit,
    amountInput: InputWrapper,
    onAmountInputChanged: (String) -> Unit,
    emailInput: InputWrapper,
    onVoucherMailChanged: (String) -> Unit,
    onPaymentMethodSelected: (Long, String) -> Unit,
    onStoresLoaded: (List<Store>) -> Unit,
    onSubmit: () -> Unit,
    events: Flow<*>,
    onStoreSelected: (Store?) -> Unit,
    selectedIndex: Int,
    showDeliverySection: Boolean,
    navigateToVoucherScreen: () -> Unit
) {
    // The first requester is shared by form-event handling and the form, so an event can move
    // focus to the field it is attached to. The second requester is only handed to the form.
    val focusRequester = remember { FocusRequester() }
    val secondFocusRequester = remember { FocusRequester() }
    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val itemState = w1.b0_2.a(currentComposer)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Uses the same lifecycle gating as the screen's event flow, so form events are handled only
    // while the lifecycle is at least STARTED.
    val formEvents = remember(events, lifecycleOwner) {
        events.flowWithLifecycle(
            lifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
    }
    // Each form event goes to handleFormEvent together with the keyboard controller, the focus
    // manager and the first focus requester. The keyboard controller can be null when none is
    // available.
    LaunchedEffect(Unit) {
        formEvents.collect { event ->
            handleFormEvent(event, keyboardController, focusManager, focusRequester)
        }
    }
    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) gives the list all the height left after the button, so the button stays
        // pinned at the bottom while the list scrolls.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Arguments are positional, so their order must match voucherForm's parameters
            // exactly. paymentMethodId and amount are both Long, so swapping them would still
            // compile.
            voucherForm(
                paymentMethodId, amount, isMoney, onAmountChanged, focusRequester,
                onPaymentMethodSelected, amountInput, onAmountInputChanged, onStoresLoaded,
                vouchers, context, selectedStore, onVoucherSelected, stores,
                navigateToVoucherScreen, itemState, selectedVoucher, onStoreSelected, scope,
                showDeliverySection, selectedIndex, secondFocusRequester, emailInput,
                onVoucherMailChanged
            )
        }
        // Pressing the button only calls onSubmit; the label comes from COMPOSABLE_CONTENT.
        PrimaryButton(
            onClick = onSubmit,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            content = COMPOSABLE_CONTENT
        )
    }
}
