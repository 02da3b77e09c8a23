/*
 * Runs a DSTV payment screen: it keeps the amount being typed and the focused field in
 * SavedStateHandle, checks the amount with DstvValidator, and sends focus and keyboard events to
 * the UI through a channel. onPay checks the input, then opens a confirmation modal whose text
 * includes the fee read from remote config. callPaymentFunction sends the payment through
 * SpendRepository, then either goes to a success modal or shows an error. uiState is shared by
 * both paths: while it is Loading, neither will start, which blocks a second submit while a
 * request is running.
 */
package com.symelix.qwilihub.ui.sell.dstv

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.common.ext.plusFees
import com.symelix.qwilihub.common.ext.removeSpaces
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.SpendRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.destinations.SuccessModalDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.sell.BaseSpendViewModel
import com.symelix.qwilihub.ui.sell.SpendTypeId
import com.symelix.qwilihub.ui.sell.TransactionFee
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class MakeDstvPaymentViewModel @Inject constructor(
    userRepo: UserRepository,
    private val spendRepository: SpendRepository,
    private val configurationRepository: ConfigurationRepository,
    private val resourcesProvider: ResourcesProvider,
    private val analyticsEvent: AnalyticsEvent,
    private val connectivityService: ConnectivityService,
    private val savedStateHandle: SavedStateHandle,
    private val preferences: Preferences
) : BaseSpendViewModel(userRepo) {

    private val serviceName = "Dstv"

    /**
     * Navigation arguments read from saved state; they supply the reference number, recipient,
     * account details and analytics id used below.
     */
    private val screenArgs: MakeDstvPaymentScreenArgs = savedStateHandle.navArgs()

    val accountDetails = screenArgs.accountDetails

    val analyticsEventId = screenArgs.analyticsEventId

    /**
     * Kept in SavedStateHandle so the typed amount survives process recreation; every change
     * writes a new InputWrapper copy under AMOUNT, which emits a new StateFlow value.
     */
    val amount = savedStateHandle.getStateFlow(AMOUNT, InputWrapper())
    /**
     * Starts as Loading, which makes onPay and callPaymentFunction ignore input until init sets
     * Success.
     */
    var uiState: UiState<DstvPaymentScreenUiState> by mutableStateOf(UiState.Loading)

    private val mutableTransactionFee = MutableStateFlow(TransactionFee())
    val transactionFee: StateFlow<TransactionFee> = mutableTransactionFee

    /**
     * Restored from saved state so onLaunched can refocus the same field after recreation.
     */
    private var focusedTextField =
        savedStateHandle.get<DstvPaymentFieldKey>(FOCUSED_TEXT_FIELD) ?: DstvPaymentFieldKey.NONE

    /**
     * Started eagerly so a current value is ready when callPaymentFunction reads it; the Unknown
     * start value is not treated as offline.
     */
    private val networkStatus = connectivityService.networkStatus
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = NetworkStatus.Unknown)

    init {

        runCoroutine {
            // collectLatest decodes the fee again on every config emission; if "dstv_fee" is
            // absent, the fee falls back to a default TransactionFee.
            configurationRepository.configs.collectLatest {
                    configs ->
                mutableTransactionFee.value = configs["dstv_fee"]
                    ?.let { json.decodeFromString<TransactionFee>(it) } ?:
                TransactionFee()
            }
        }

        analyticsEvent.funnelEvent(
            serviceName,
            "Visited Dstv Payments Page",
            analyticsEventId
        )

        analyticsEvent.selectItem(
            "Dstv Payments Page Visit"
        )

        // Switches out of Loading once setup is done, so payment actions are accepted from here
        // on.
        uiState = UiState.Success(DstvPaymentScreenUiState())
    }

    /**
     * A default Channel has no buffer, so send suspends until the UI collects; receiveAsFlow hands
     * each event to a single collector.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val events: Flow<ScreenEvent> = eventChannel.receiveAsFlow()

    /**
     * Sends the focus and keyboard events first, then stores NONE so onLaunched will not restore
     * focus later.
     */
    private suspend fun clearFocusAndHideKeyboard() {
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        setFocusedTextField(DstvPaymentFieldKey.NONE)
    }

    private fun displayInputErrors(inputErrors: DstvPaymentInputErrors) {

        // Only the error id changes; copy keeps the amount the user typed.
        savedStateHandle[AMOUNT] = amount.value.copy(errorId = inputErrors.amountErrorId)
    }

    private fun focusOnLastSelectedTextField() {
        // The 250 ms pause comes between the focus request and showing the keyboard, so the
        // keyboard event follows the focus change.
        viewModelScope.launch(Dispatchers.Default) {
            eventChannel.send(ScreenEvent.RequestFocus(focusedTextField.name))
            delay(250)
            eventChannel.send(ScreenEvent.UpdateKeyboard(true))
        }
    }

    /**
     * Returns null when the amount passes validation, which onPay treats as permission to
     * continue.
     */
    private fun getInputErrorsOrNull(): DstvPaymentInputErrors? {

        val amountError = DstvValidator.getAmountErrorIdOrNull(amount.value.value)

        return if (amountError != null) {
            DstvPaymentInputErrors(amountError)
        } else null
    }

    /**
     * Updates the field and the saved state together so they always match.
     */
    private fun setFocusedTextField(value: DstvPaymentFieldKey) {
        focusedTextField = value
        savedStateHandle[FOCUSED_TEXT_FIELD] = value
    }

    fun callPaymentFunction() = runCoroutine {
        // Ignores the call while another request or init is still running.
        if (uiState == UiState.Loading) return@runCoroutine

        // Only an explicit Disconnected stops the payment; Unknown goes ahead.
        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resourcesProvider.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }

        uiState = UiState.Loading

        // The amount is sent in cents: 49.99 times 100 comes out near 4999 in floating point, and
        // roundToLong gives 4999 even if the product falls just below.
        when (val response = spendRepository.makeDstvPayment(
            referenceNumber = screenArgs.dataReferenceNumber,
            phoneNumber = screenArgs.recipient,
            amountInCents = (amount.value.doubleValue * 100).roundToLong(),
            usingPoints = isUsingPoints().value,
            transactionReference = transactionReference
        )) {
            is ResultOf.Success -> {
                val result = response.value

                if (result.success) {
                    uiState = UiState.Success(DstvPaymentScreenUiState(isPurchaseSuccess = true))

                    analyticsEvent.funnelEvent(
                        eventCategory = serviceName,
                        eventAction = "Purchase complete",
                        analyticsEventId
                    )

                    analyticsEvent.conversionEvent(
                        "vas_purchase",
                        "$serviceName purchase",
                        analyticsEventId
                    )

                    // A null biometric_id is passed as an empty string.
                    preferences.updateFrequentlyUsedServices(details.biometric_id ?: "", SpendTypeId.DSTV)

                    // popUpTo with inclusive removes Home and everything above it from the back
                    // stack before the success modal opens.
                    navigateTo(
                        direction = SuccessModalDestination(
                            successMessage = result.success_message
                        )
                    ) {
                        popUpTo(HomeScreenDestination.route) {
                            inclusive = true
                        }
                    }
                } else {
                    // A blank server error is replaced by the general error text.
                    uiState = UiState.Error(
                        message = result.error.ifBlank { resourcesProvider.getString(R.string.error_general) }
                    )

                    // A fresh reference is generated only after a declined payment. After a
                    // Failure, a retry sends the same transactionReference as requestId.
                    generateTransactionRef()

                    analyticsEvent.funnelEvent(
                        eventCategory = serviceName,
                        eventAction = "Purchase failed - ${result.error}",
                        analyticsEventId
                    )
                }
            }

            is ResultOf.Failure -> {

                // Clears Loading by setting Error, so the user can retry.
                uiState = UiState.Error(
                    message = resourcesProvider.getString(R.string.error_general)
                )

                analyticsEvent.funnelEvent(
                    eventCategory = "Airtime",
                    eventAction = "System error - ${response.throwable.message}",
                    analyticsEventId
                )
            }
        }
    }

    /**
     * The message is given the total with fees, the base amount and the fee; this only opens the
     * modal and does not send any payment.
     */
    fun confirmTransaction(amount: Double) = runCoroutine {
        navigateTo(
            direction = SpendConfirmationModalDestination(
                resourcesProvider.getString(
                    R.string.transaction_confirmation_text_with_fee,
                    amount.plusFees(transactionFee.value),
                    amount,
                    transactionFee.value.feeAmount()
                )
            )
        )
    }

    /**
     * Validates the raw input but stores it without spaces; each call replaces the earlier error
     * id.
     */
    fun onAmountEntered(input: String) = runCoroutine {
        val amountError = DstvValidator.getAmountErrorIdOrNull(input)
        savedStateHandle[AMOUNT] =
            amount.value.copy(value = input.removeSpaces(), errorId = amountError)
    }

    /**
     * trySend does not suspend; it fails instead of waiting when no collector is ready.
     */
    fun onImeActionClick(event: ScreenEvent) {
        eventChannel.trySend(event)
    }

    /**
     * Restores focus only when a field was focused before recreation.
     */
    fun onLaunched() {
        if (focusedTextField != DstvPaymentFieldKey.NONE) {
            focusOnLastSelectedTextField()
        }
    }

    /**
     * Validation runs off the main thread; errors are written to saved state, otherwise focus is
     * cleared before the confirmation opens.
     */
    fun onPay() {
        if (uiState == UiState.Loading) return

        viewModelScope.launch(Dispatchers.Default) {
            val inputErrors = getInputErrorsOrNull()

            if (inputErrors != null) {
                displayInputErrors(inputErrors)
            } else {
                clearFocusAndHideKeyboard()
                confirmTransaction(amount.value.doubleValue)
            }
        }
    }

    /**
     * Any loss of focus stores NONE, whichever key reported it.
     */
    fun onTextFieldFocusChanged(key: DstvPaymentFieldKey, isFocused: Boolean) {
        val newKey = if (!isFocused) DstvPaymentFieldKey.NONE else key
        setFocusedTextField(newKey)
    }

    companion object {
        /**
         * SavedStateHandle keys; changing them drops values saved under the old keys.
         */
        const val FOCUSED_TEXT_FIELD = "focusedTextField"
        const val AMOUNT = "AMOUNT"
    }
}
