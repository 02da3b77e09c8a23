/*
 * Runs a bill payment screen: it holds the entered amount and the focused field in the
 * SavedStateHandle so both outlive process recreation, and it sends focus and keyboard events to
 * the UI through a channel exposed as events. The fee shown to the user is read from the
 * "bill_fee" remote config entry, and an absent entry resets it to a default TransactionFee. onPay
 * validates the amount, clears focus and opens a confirmation modal that shows the total with
 * fees. callPaymentFunction then sends the request in cents, and the Loading UI state keeps a
 * second request from starting while one is in flight.
 */
package com.symelix.qwilihub.ui.sell.bills

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.common.ext.plusFees
import com.symelix.qwilihub.data.repo.BillRepository
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.destinations.SuccessModalDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.sell.BaseSpendViewModel
import com.symelix.qwilihub.ui.sell.TransactionFee
import com.symelix.qwilihub.ui.sell.dstv.DstvValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * runCoroutine, navigateTo, showSnackbar, isUsingPoints, transactionReference and
 * generateTransactionRef come from BaseSpendViewModel, not from this class.
 */
@HiltViewModel
class MakeBillPaymentViewModel @Inject constructor(
    userRepo: UserRepository,
    private val repository: BillRepository,
    private val configRepo: ConfigurationRepository,
    private val resources: ResourcesProvider,
    private val analyticsEvent: AnalyticsEvent,
    private val connectivityService: ConnectivityService,
    private val handle: SavedStateHandle,
) : BaseSpendViewModel(userRepo) {
    companion object {
        private const val FLOW_NAME = "BillPayment"
        private const val AMOUNT_INPUT = "AMOUNT"
        private const val SAVED_STATE_FOCUSED_TEXT_FIELD = "focusedTextField"
    }

    /**
     * accountDetails, analyticsEventId, recipient, billerId and dataReferenceNumber all come from
     * these navigation arguments and stay fixed for the life of the view model.
     */
    private val screenArgs = handle.navArgs<MakeBillPaymentScreenArgs>()
    val accountDetails = screenArgs.accountDetails
    val analyticsEventId = screenArgs.analyticsEventId
    val phoneNumber = screenArgs.recipient
    /**
     * A rendezvous channel has no buffer, so send suspends until the UI collects the event, and
     * trySend fails when no collector is waiting.
     */
    private val eventChannel = Channel<ScreenEvent>(Channel.RENDEZVOUS)

    /**
     * This flow follows writes made through handle[AMOUNT_INPUT], so every amount update writes
     * the handle instead of a MutableStateFlow.
     */
    private val amountState = handle.getStateFlow(AMOUNT_INPUT, InputWrapper())

    private val _transactionFeeFlow = MutableStateFlow(TransactionFee())
    val transactionFee: StateFlow<TransactionFee> = _transactionFeeFlow

    val amount: StateFlow<InputWrapper> = amountState

    /**
     * Restored from the handle after recreation so onLaunched can put focus back on the field; a
     * fresh screen starts at NONE.
     */
    private var focusedField = handle[SAVED_STATE_FOCUSED_TEXT_FIELD] ?: BillPaymentFieldKey.NONE

    /**
     * Sharing starts eagerly, so the value is current when callPaymentFunction reads it; the
     * Unknown start value is not Disconnected, so a payment may go ahead before the first status
     * arrives.
     */
    private val networkStatus = connectivityService.networkStatus.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        NetworkStatus.Unknown,
    )

    /**
     * Recording NONE after clearing focus stops onLaunched from requesting focus again when the
     * screen returns from the confirmation modal.
     */
    private suspend fun clearFocusAndHideKeyboard() {
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        setFocusedTextField(BillPaymentFieldKey.NONE)
    }

    /**
     * Only the error id changes; the typed value is kept so the user can correct it.
     */
    private fun displayInputErrors(inputErrors: BillPaymentInputErrors) {
        val newPinState = amount.value.copy(errorId = inputErrors.amountErrorId)
        handle[AMOUNT_INPUT] = newPinState
    }

    /**
     * The keyboard request follows the focus request by 250 ms, and both are sent off the main
     * thread.
     */
    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Default) {
            eventChannel.send(ScreenEvent.RequestFocus(focusedField.name))
            delay(250L)
            eventChannel.send(ScreenEvent.UpdateKeyboard(true))
        }
    }

    val events: Flow<ScreenEvent> = eventChannel.receiveAsFlow()

    /**
     * Compose state, so screens that read uiState recompose on change; it starts as Loading until
     * init sets Success(false), which also lifts the Loading guards in onPay and
     * callPaymentFunction.
     */
    private val uiStateHolder = mutableStateOf<UiState<BillPaymentScreenUiState>>(UiState.Loading)
    val uiState: UiState<BillPaymentScreenUiState> get() = uiStateHolder.value

    /**
     * Only the amount is checked; a null result means the input may be submitted.
     */
    private fun getInputErrorsOrNull(): BillPaymentInputErrors? {
        val amountErrorMessageId = DstvValidator.getAmountErrorIdOrNull(amount.value.value)

        if (amountErrorMessageId != null) {
            return BillPaymentInputErrors(amountErrorMessageId)
        }

        return null
    }

    init {
        runCoroutine {
            // collectLatest cancels any decode still running for an older config map when a new
            // map arrives.
            configRepo.configs.collectLatest { configs ->
                val feeJson = configs["bill_fee"]
                if (feeJson != null) {
                    val fee = json.decodeFromString<TransactionFee>(feeJson)
                    if (fee != null) {
                        _transactionFeeFlow.value = fee
                    }
                } else {
                    _transactionFeeFlow.value = TransactionFee()
                }
            }
        }

        // These analytics events fire once per view model, not on every recomposition.
        analyticsEvent
            .funnelEvent(FLOW_NAME, "Visited $FLOW_NAME Payments Page", analyticsEventId)
        analyticsEvent
            .selectItem("$FLOW_NAME Payments Page Visit")

        setUiState(UiState.Success(BillPaymentScreenUiState(false)))
    }

    /**
     * The amount is validated on every change, so the error shown always matches the current text.
     */
    fun onAmountEntered(input: String) = runCoroutine {
        val errorId = DstvValidator.getAmountErrorIdOrNull(input)
        val newWrapper = amount.value.copy(value = input, errorId = errorId)
        handle[AMOUNT_INPUT] = newWrapper
    }

    /**
     * Non-suspending, so with the rendezvous channel the event is dropped if the UI is not
     * collecting at that moment.
     */
    fun onImeActionClick(event: ScreenEvent) {
        eventChannel.trySend(event)
    }

    /**
     * Only restores focus that was saved before recreation; with NONE it does nothing.
     */
    fun onLaunched() {
        if (focusedField != BillPaymentFieldKey.NONE) {
            focusOnLastSelectedTextField()
        }
    }

    /**
     * Basic check that does data validation and forms the input errorCode.
     * If inputErrors is null there are no errors, entries valid, otherwise
     * perform action, most likely display errors.
     */
    fun onPay() {
        // Check if request has already been sent, prevent spam clicks
        if (uiState == UiState.Loading) {
            return
        }
        // If validation fails, only the errors are shown; otherwise focus is cleared before the
        // confirmation modal opens.
        viewModelScope.launch (Dispatchers.Default) {
            val inputErrors = getInputErrorsOrNull()
            if (inputErrors != null) {
                displayInputErrors(inputErrors)
            } else {
                clearFocusAndHideKeyboard()
                confirmTransaction(amount.value.doubleValue)
            }
        }
    }

    fun onTextFieldFocusChanged(key: BillPaymentFieldKey, isFocused: Boolean)  {
        setFocusedTextField(if (isFocused) key else BillPaymentFieldKey.NONE)
    }

    /**
     * The same Loading guard as onPay, repeated here because this function can be called on its
     * own.
     */
    fun callPaymentFunction() = runCoroutine {
        if (uiState == UiState.Loading) {
            return@runCoroutine
        }
        // Check network connectivity before proceeding
        if (networkStatus.value == NetworkStatus.Disconnected) {
            val noDataMessage = resources.getString(R.string.please_connect_to_data)
            showSnackbar(noDataMessage)
            return@runCoroutine
        }

        // Loading is set before the request so repeated calls return early; both outcomes below
        // replace it, with Success(true) or Error.
        setUiState(UiState.Loading)
        // Rounding instead of truncating keeps binary floating point error out of the cents: 0.29
        // * 100 is 28.999999999999996, which rounds to 29, while toLong would give 28.
        val amountInCents = (amount.value.doubleValue * 100).roundToLong()
        val billerId = screenArgs.billerId
        val dataReferenceNumber = screenArgs.dataReferenceNumber
        when (val result = repository.makeBillPayment(
            billerId,
            dataReferenceNumber,
            phoneNumber,
            amountInCents,
            isUsingPoints().value,
            transactionReference,
        )) {
            is ResultOf.Success -> {
                val response = result.value
                if (response.success) {
                    setUiState(UiState.Success(BillPaymentScreenUiState(true)))
                    analyticsEvent
                        .funnelEvent(
                            FLOW_NAME,
                            "Purchase complete",
                            analyticsEventId,
                        )
                    analyticsEvent
                        .conversionEvent("vas_purchase", "$FLOW_NAME purchase", analyticsEventId)
                    // The success modal opens with the home route and everything above it removed
                    // from the back stack, so Back does not return to this form.
                    val modalUrl = SuccessModalDestination(response.success_message)
                    navigateTo(modalUrl) {
                        popUpTo(HomeScreenDestination.route) {
                            inclusive = true
                        }
                    }
                } else {
                    // A blank server error falls back to the generic error text.
                    setUiState(
                        UiState.Error(
                            response.error.ifBlank { resources.getString(R.string.error_general) },
                        ),
                    )
                    // generateTransactionRef runs after each failed outcome, so a retry does not
                    // send the same transactionReference again.
                    generateTransactionRef()
                    analyticsEvent
                        .funnelEvent(FLOW_NAME, "Purchase failed - " + response.error, analyticsEventId)
                }
            }
            is ResultOf.Failure -> {
                val error = result.throwable
                setUiState(UiState.Error(resources.getString(R.string.error_general)))
                generateTransactionRef()
                analyticsEvent
                    .funnelEvent(FLOW_NAME, "System error - " + error.message, analyticsEventId)
            }
        }
    }

    /**
     * Public, so callers outside this class can also reset the screen state, for example after an
     * Error.
     */
    fun setUiState(uiState: UiState<BillPaymentScreenUiState>) {
        uiStateHolder.value = uiState
    }

    /**
     * Keeps the field and the saved copy in step so a restored screen refocuses the same field.
     */
    private fun setFocusedTextField(value: BillPaymentFieldKey) {
        focusedField = value
        handle[SAVED_STATE_FOCUSED_TEXT_FIELD] = value
    }

    /**
     * The string arguments are, in order, the total with fees, the entered amount and the fee on
     * its own.
     */
    private fun confirmTransaction(amount: Double) = runCoroutine {
        val message = resources.getString(
            R.string.transaction_confirmation_text_with_fee,
            amount.plusFees(transactionFee.value),
            amount,
            transactionFee.value.feeAmount(),
        )
        SpendConfirmationModalDestination(message).navigateTo()
    }
}
