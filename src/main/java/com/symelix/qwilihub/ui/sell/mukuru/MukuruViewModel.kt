/*
 * Drives the Mukuru payment screen. Recipient, amount and order number are kept as InputWrapper
 * values in SavedStateHandle and validated on every edit, then checked again when Pay is tapped. A
 * valid pay tap clears focus and opens a confirmation modal. initiateTransaction checks login,
 * then callMukuruFunction checks connectivity, sets Loading, calls the repository and maps the
 * reply to UI state, analytics and navigation. One-off UI actions such as focus and keyboard
 * changes go to the screen through a channel, and the focused field is saved so it can be restored
 * after relaunch.
 */
package com.symelix.qwilihub.ui.sell.mukuru

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.symelix.qwilihub.R
import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.repo.SpendRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.destinations.SuccessModalDestination
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.sell.BaseSpendViewModel
import com.symelix.qwilihub.ui.sell.SpendTypeId
import com.symelix.qwilihub.util.PhoneUtil

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for the Mukuru transfer screen, handling recipient input,
 * amount validation, order number capture, and payment execution.
 */
@HiltViewModel
class MukuruViewModel @Inject constructor(
    userRepo: UserRepository,
    private val spendRepository: SpendRepository,
    private val resourcesProvider: ResourcesProvider,
    private val preferences: Preferences,
    private val analyticsEvent: AnalyticsEvent,
    private val connectivityService: ConnectivityService,
    private val savedStateHandle: SavedStateHandle
) : BaseSpendViewModel(userRepo) {

    // --- Analytics tracking ---
    private val randomId = Random.nextInt(0, 10000).toString()
    /**
     * Used as the label in every analytics call here, with randomId tying one visit's funnel
     * events together.
     */
    private val providerName = "Mukuru"

    // --- State flows backed by SavedStateHandle ---
    val recipient: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("RECIPIENT", InputWrapper())
    /**
     * The text is read back through doubleValue for both the confirmation text and the amount in
     * cents.
     */
    val amount: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("AMOUNT", InputWrapper())
    /**
     * Passed to the repository unchanged once it passes validation.
     */
    val orderNumber: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("ORDER_NUMBER", InputWrapper())

    /**
     * Backing state for the Mukuru UI.
     */
    val uiState: UiState<MukuruScreenUiState> get() = _uiStateHolder.value
    /**
     * A Compose state, so screens reading uiState recompose on change. It starts as Loading, but
     * init replaces it at once. Loading also acts as the busy flag checked by onPayClick and
     * callMukuruFunction.
     */
    private val _uiStateHolder = mutableStateOf<UiState<MukuruScreenUiState>>(UiState.Loading)

    // --- Network status ---
    private val networkStatus: StateFlow<NetworkStatus> = connectivityService.networkStatus
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = NetworkStatus.Unknown
        )

    // --- Channel-based event flow ---
    private val eventChannel = Channel<ScreenEvent>()
    /**
     * The channel has no buffer, so send suspends until a collector receives. trySend returns
     * without delivering if no collector is waiting. receiveAsFlow hands each event to one
     * collector only.
     */
    val events = eventChannel.receiveAsFlow()

    /**
     * Read from SavedStateHandle so the last focused field survives process recreation. It falls
     * back to NONE when nothing was stored.
     */
    private var focusedTextField: MukuruFieldKey = savedStateHandle["focusedTextField"] ?: MukuruFieldKey.NONE

    /**
     * Runs once per ViewModel: records the page visit and moves the UI from Loading to an idle
     * Success state.
     */
    init {
        analyticsEvent.funnelEvent(providerName, "Visited $providerName Page", randomId)
        analyticsEvent.selectItem("$providerName Page Visit")
        setUiState(UiState.Success(MukuruScreenUiState(false)))
    }

    // ──────────────────────────────
    // 🔹 User Actions
    // ──────────────────────────────

    fun onLaunched() {
        // Restores focus only when a field was focused before, such as after recreation.
        if (focusedTextField != MukuruFieldKey.NONE) focusOnLastSelectedTextField()
    }

    fun onTextFieldFocusChanged(key: MukuruFieldKey, isFocused: Boolean) {
        // Any focus-lost report sets NONE whatever the key. If one field gains focus before
        // another reports losing it, the stored field ends up NONE.
        setFocusedTextField(if (!isFocused) MukuruFieldKey.NONE else key)
    }

    fun onImeActionClick(event: ScreenEvent) {
        // Forwards the screen's own IME event back to it unchanged.
        eventChannel.trySend(event)
    }

    fun onRecipientEntered(input: String) = runCoroutine {
        // Each keystroke stores the text with its current error id, and the write is emitted
        // through the recipient StateFlow.
        val errorId = MukuruValidator.getPhoneErrorIdOrNull(input)
        savedStateHandle["RECIPIENT"] = recipient.value.copy(input, errorId)
    }

    fun onAmountEntered(input: String) = runCoroutine {
        val errorId = MukuruValidator.getAmountErrorIdOrNull(input)
        savedStateHandle["AMOUNT"] = amount.value.copy(input, errorId)
    }

    fun onOrderNumberEntered(input: String) = runCoroutine {
        val errorId = MukuruValidator.getOrderNumberErrorIdOrNull(input)
        savedStateHandle["ORDER_NUMBER"] = orderNumber.value.copy(input, errorId)
    }

    fun onPayClick() {
        // Ignores taps while a payment is in flight.
        if (uiState is UiState.Loading) return
        viewModelScope.launch(Dispatchers.Default) {
            // Checks all three fields again, since a field never edited still holds an empty
            // wrapper with no error shown.
            val inputErrors = getInputErrorsOrNull()
            if (inputErrors != null) {
                // Marks every invalid field at once and stops before confirmation.
                displayInputErrors(inputErrors)
                return@launch
            }

            clearFocusAndHideKeyboard()
            // Confirmation waits until focus and keyboard events have been sent, because
            // clearFocusAndHideKeyboard suspends on each send.
            confirmTransaction(amount.value.doubleValue)
        }
    }

    fun initiateTransaction() = runCoroutine {
        // Logged-out users go to authentication and no payment is attempted.
        if (!preferences.isLoggedIn()) navigateToAuthentication()
        else callMukuruFunction()
    }

    // ──────────────────────────────
    // 🔹 Internal Logic
    // ──────────────────────────────

    private fun confirmTransaction(amount: Double) = runCoroutine {
        navigateTo(
            SpendConfirmationModalDestination(
                resourcesProvider.getString(R.string.transaction_confirmation_text, amount)
            )
        )
    }

    private fun callMukuruFunction() = runCoroutine {
        // Math.round gives whole cents as a Long, so a product such as 1998.9999… becomes 1999
        // rather than being truncated to 1998.
        val amountInCents = Math.round(amount.value.doubleValue * 100)
        // Repeats the busy check because initiateTransaction is public and can be called without
        // going through onPayClick.
        if (uiState is UiState.Loading) return@runCoroutine

        // Check network connectivity before proceeding
        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resourcesProvider.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }

        // Set before the suspending call so further taps hit the Loading guards.
        setUiState(UiState.Loading)

        val response = spendRepository.makeMukuruPayment(
            phone = PhoneUtil.formatInternationalCompact(recipient.value.value),
            orderNumber = orderNumber.value.value,
            amountInCents = amountInCents,
            usingPoints = isUsingPoints().value,
            transactionReference = transactionReference
        )

        when (response) {
            is ResultOf.Success -> {
                when {
                    // ResultOf.Success only means a reply arrived. The reply's own success flag
                    // decides whether the payment went through.
                    response.value.success -> {
                        setUiState(UiState.Success(MukuruScreenUiState(isSuccess = true)))
                        analyticsEvent.apply {
                            funnelEvent(providerName, "Purchase complete", randomId)
                            conversionEvent("vas_purchase", "$providerName purchase", randomId)
                        }
                        // A missing biometric_id is stored as an empty string.
                        preferences.updateFrequentlyUsedServices(
                            details.biometric_id ?: "", SpendTypeId.MUKURU
                        )
                        // Removes the back stack up to and including Home, so Back cannot return
                        // to this form.
                        navigateTo(SuccessModalDestination(response.value.success_message)) {
                            popUpTo(HomeScreenDestination.route) { inclusive = true }
                        }
                    }

                    else -> {
                        // A blank server error falls back to the general error text.
                        setUiState(UiState.Error(response.value.error.ifBlank { resourcesProvider.getString(R.string.error_general) }))
                        generateTransactionRef() // Reset ref for new attempt
                        analyticsEvent.funnelEvent(providerName, "Purchase failed - ${response.value.error}", randomId)
                    }
                }
            }

            is ResultOf.Failure -> {
                // A transport failure shows the general error and keeps the same transaction
                // reference, unlike a rejected reply.
                setUiState(UiState.Error(resourcesProvider.getString(R.string.error_general)))
                analyticsEvent.funnelEvent(providerName, "System error - ${response.throwable.message}", randomId)
            }
        }
    }

    // ──────────────────────────────
    // 🔹 Validation & UX
    // ──────────────────────────────

    private suspend fun clearFocusAndHideKeyboard() {
        // Clears focus before hiding the keyboard, then records NONE so onLaunched will not focus
        // the field again.
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        setFocusedTextField(MukuruFieldKey.NONE)
    }

    private fun displayInputErrors(inputErrors: MukuruInputErrors) {
        // Only error ids are replaced, and the text is kept. Valid fields get a null error, which
        // clears any old message.
        savedStateHandle["RECIPIENT"] = recipient.value.copy(errorId = inputErrors.recipientErrorId)
        savedStateHandle["AMOUNT"] = amount.value.copy(errorId = inputErrors.amountErrorId)
        savedStateHandle["ORDER_NUMBER"] = orderNumber.value.copy(errorId = inputErrors.orderNumberErrorId)
    }

    private fun getInputErrorsOrNull(): MukuruInputErrors? {
        val recipientError = MukuruValidator.getPhoneErrorIdOrNull(recipient.value.value)
        val amountError = MukuruValidator.getAmountErrorIdOrNull(amount.value.value)
        val orderError = MukuruValidator.getOrderNumberErrorIdOrNull(orderNumber.value.value)

        // Null means all three fields are valid, and onPayClick relies on this to continue.
        if (recipientError == null && amountError == null && orderError == null) return null

        return MukuruInputErrors(
            recipientErrorId = recipientError,
            amountErrorId = amountError,
            orderNumberErrorId = orderError
        )
    }

    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Default) {
            eventChannel.send(ScreenEvent.RequestFocus(focusedTextField.name))
            // Gives the focus request 250 ms to take effect before the keyboard is asked to show.
            delay(250)
            eventChannel.send(ScreenEvent.UpdateKeyboard(true))
        }
    }

    private fun setFocusedTextField(value: MukuruFieldKey) {
        focusedTextField = value
        // Saved with the key read at construction, so the field can be restored after recreation.
        savedStateHandle["focusedTextField"] = value
    }

    fun setUiState(state: UiState<MukuruScreenUiState>) {
        // Public and replaces the whole state, so callers outside this class can also change the
        // screen state.
        _uiStateHolder.value = state
    }
}
