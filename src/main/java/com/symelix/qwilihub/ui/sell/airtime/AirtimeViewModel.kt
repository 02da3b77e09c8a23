/*
 * Backs the airtime purchase screen. Recipient and amount live in SavedStateHandle as input
 * wrappers, the fee comes from remote configuration, and the chosen network sits in a plain state
 * flow. onBuyClick validates the inputs, hides the keyboard and opens a confirmation modal that
 * shows the amount, fee and total. callAirtimeFunction sends the purchase to the spend repository
 * and turns the result into a UI state plus analytics events. Focus, keyboard and IME events reach
 * the screen through one channel, and the focused field is kept in saved state so onLaunched can
 * restore it after recreation.
 */
package com.symelix.qwilihub.ui.sell.airtime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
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
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.SpendRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.sell.BaseSpendViewModel
import com.symelix.qwilihub.ui.sell.NetworkId
import com.symelix.qwilihub.ui.sell.NetworkOption
import com.symelix.qwilihub.ui.sell.SpendTypeId
import com.symelix.qwilihub.ui.sell.TransactionFee
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.roundToLong
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AirtimeViewModel @Inject constructor(
    userRepo: UserRepository,
    private val spendRepository: SpendRepository,
    private val configRepository: ConfigurationRepository,
    private val resourcesProvider: ResourcesProvider,
    private val analyticsEvent: AnalyticsEvent,
    private val connectivityService: ConnectivityService,
    private val savedStateHandle: SavedStateHandle,
    private val preferences: Preferences
) : BaseSpendViewModel(userRepo) {

    /**
     * A random label from 0 to 999, chosen once per ViewModel and passed as the label of every
     * funnel and conversion event, so one visit's events share it.
     */
    private val sessionId: String = Random.nextInt(0, 1000).toString()

    private val mutableTransactionFee = MutableStateFlow(TransactionFee())
    val transactionFee: StateFlow<TransactionFee> = mutableTransactionFee

    private val mutableNetworkOptions = MutableStateFlow(listOf<NetworkOption>())
    val networkOptions: StateFlow<List<NetworkOption>> = mutableNetworkOptions

    private val mutableSelectedNetwork = MutableStateFlow("")
    val selectedNetwork: StateFlow<String> = mutableSelectedNetwork

    /**
     * getStateFlow emits whatever is later written under the same key. Every handler therefore
     * updates these fields by assigning to savedStateHandle rather than to the flow, and the
     * values survive recreation.
     */
    val recipient = savedStateHandle.getStateFlow("RECIPIENT", InputWrapper())
    val amount = savedStateHandle.getStateFlow("AMOUNT", InputWrapper())

    /**
     * Compose state, so a screen reading getUiState recomposes when it changes. It starts as
     * Loading, which both onBuyClick and callAirtimeFunction treat as busy, until init switches it
     * to Success.
     */
    private val uiState: MutableState<UiState<AirTimeScreenUiState>> = mutableStateOf(UiState.Loading)
    fun getUiState(): UiState<AirTimeScreenUiState> = uiState.value
    fun setUiState(state: UiState<AirTimeScreenUiState>) {
        this.uiState.value = state
    }

    //to help save and restore the focused textfield if screen rotation or theme change occurs
    private var focusedField = savedStateHandle.get<AirtimeFieldKey>("focusedTextField") ?: AirtimeFieldKey.NONE

    /**
     * Eager sharing starts collecting at construction, so the value is current when a purchase
     * starts. While it is still Unknown the purchase is not blocked; only Disconnected blocks it.
     */
    private val networkStatus = connectivityService.networkStatus
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown)

    /**
     * The default capacity is rendezvous, so send suspends until the screen collects, and
     * receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val events = eventChannel.receiveAsFlow()

    init {
        //airtime screen visit event
        analyticsEvent.funnelEvent("Airtime", "Visited Airtime Page", sessionId)
        analyticsEvent.selectItem("Airtime Page Visit")

        runCoroutine {
            // collectLatest re-reads the fee on every config emission. When the airtime_fee key is
            // absent, the fee resets to a default TransactionFee.
            configRepository.configs.collectLatest { data ->
                val airtimeFee = data["airtime_fee"]
                val transactionFee = if (airtimeFee != null) {
                    json.decodeFromString<TransactionFee>(airtimeFee)
                } else TransactionFee()
                mutableTransactionFee.value = transactionFee
            }
        }

        mutableNetworkOptions.value = listOf(
            NetworkOption(NetworkId.MTN, "mtn", R.drawable.ic_mtn_logo),
            NetworkOption(NetworkId.VODACOM, "vodacom", R.drawable.ic_vodacom_logo),
            NetworkOption(NetworkId.TELKOM, "telkom", R.drawable.ic_telkom_logo),
            NetworkOption(NetworkId.CELL_C, "cell_c", R.drawable.ic_cell_c_logo)
        )

        // Leaving Loading here is what unblocks onBuyClick and callAirtimeFunction.
        setUiState(UiState.Success(AirTimeScreenUiState(false)))
    }

    /**
     * Both events are sent before focusedField is reset to NONE, so a later onLaunched will not
     * request focus again.
     */
    private suspend fun clearFocusAndHideKeyboard() {
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        setFocusedTextField(AirtimeFieldKey.NONE)
    }

    /**
     * Returns null only when both validators pass. Otherwise both ids are kept, one of them
     * possibly null, so a field that is now valid gets its old error cleared.
     */
    private fun getInputErrorsOrNull(): InputErrors? {
        val recipientErrorId = AirtimeValidator.getPhoneErrorIdOrNull(recipient.value.value)
        val amountErrorId = AirtimeValidator.getAmountErrorIdOrNull(amount.value.value)
        if (recipientErrorId != null || amountErrorId != null) {
            return InputErrors(recipientErrorId, amountErrorId)
        }
        return null
    }

    /**
     * Writes both fields even when one id is null, which replaces any stale error on that field.
     */
    private fun displayInputErrors(inputErrors: InputErrors) {
        savedStateHandle["RECIPIENT"] = recipient.value.copy(errorId = inputErrors.recipientErrorId)
        savedStateHandle["AMOUNT"] = amount.value.copy(errorId = inputErrors.amountErrorId)
    }

    /**
     * The string gets three values in order: the amount with fees added, the bare amount, then the
     * fee alone from the current transactionFee.
     */
    private fun confirmTransaction(amount: Double) =
        runCoroutine {
            navigateTo(
                SpendConfirmationModalDestination(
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
     * Ignored while a purchase is in progress or before init finishes. Field errors take priority
     * over the network check, and the keyboard is hidden only when both fields are valid.
     */
    fun onBuyClick() {
        if (getUiState() == UiState.Loading) {
            return
        }

        viewModelScope.launch(Dispatchers.Default) {
            val inputErrors = getInputErrorsOrNull()
            if (inputErrors != null) {
                displayInputErrors(inputErrors)
            } else {
                clearFocusAndHideKeyboard()
                // An empty name means no network option has been picked yet, since the flow starts
                // empty and only onNetworkOptionSelected changes it.
                if (selectedNetwork.value.isEmpty()) {
                    //TODO: set error state so that the selectedNetwork can change color
                    errorSnackBar()
                } else confirmTransaction(amount.value.doubleValue)
            }
        }
    }

    fun errorSnackBar() = runCoroutine {
        showSnackbar(resourcesProvider.getString(R.string.error_required_network))
    }

    /**
     * Keeps the field and saved state in step so the focus survives recreation.
     */
    private fun setFocusedTextField(value: AirtimeFieldKey) {
        focusedField = value
        savedStateHandle["focusedTextField"] = value
    }

    /**
     * Losing focus resets to NONE rather than keeping the old key, so only a field that is focused
     * at the moment of recreation is restored.
     */
    fun onTextFieldFocusChanged(key: AirtimeFieldKey, isFocused: Boolean) {
        setFocusedTextField(
            if (isFocused) key else AirtimeFieldKey.NONE
        )
    }

    /**
     * Requests focus by the enum's name, then waits 250 ms before asking to show the keyboard, so
     * the two requests reach the screen in that order.
     */
    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Default) {
            val focusedTextField = focusedField.name
            eventChannel.send(ScreenEvent.RequestFocus(focusedTextField))
            delay(250)
            eventChannel.send(ScreenEvent.UpdateKeyboard(true))
        }
    }

    /**
     * Call this when the screen starts; it does nothing unless a field was focused before.
     */
    fun onLaunched() {
        if (focusedField != AirtimeFieldKey.NONE) {
            focusOnLastSelectedTextField()
        }
    }

    /**
     * Validates as the user types, so the shown error id always matches the current text.
     */
    fun onRecipientEntered(input: String) =
        runCoroutine {
            val recipientErrorId = AirtimeValidator.getPhoneErrorIdOrNull(input)
            savedStateHandle["RECIPIENT"] = recipient.value.copy(input, recipientErrorId)
        }

    fun onNetworkOptionSelected(networkName: String) =
        runCoroutine { mutableSelectedNetwork.update { networkName } }

    fun onAmountEntered(input: String) = runCoroutine {
        val amountErrorId = AirtimeValidator.getAmountErrorIdOrNull(input)
        savedStateHandle["AMOUNT"] = amount.value.copy(input, amountErrorId)
    }

    /**
     * trySend never suspends. With a rendezvous channel, the event is delivered only if the screen
     * is collecting at that moment and is otherwise dropped.
     */
    fun onImeActionClick(event: ScreenEvent) {
        eventChannel.trySend(event)
    }

    fun callAirtimeFunction() = runCoroutine {
        // Converts rand to a whole number of cents, rounded to the nearest cent: 19.99 becomes 1999.
        val amount = (amount.value.doubleValue * 100).roundToLong()
        // Guards against a second purchase while one is running.
        if (getUiState() == UiState.Loading) {
            return@runCoroutine
        }
        //check the current network if it's available
        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resourcesProvider.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }

        // Set before the repository call so repeat taps hit the guard above until a result
        // replaces it.
        setUiState(UiState.Loading)
        val result = spendRepository.spendAirtime(
            phone = recipient.value.value,
            networkName = selectedNetwork.value,
            amountInCents = amount,
            usingPoints = isUsingPoints.value,
            transactionReference = transactionReference
        )

        // Success here only means the call returned. The body's success flag still decides between
        // a completed and a declined purchase.
        if (result is ResultOf.Success) {
            with(result.value) {
                if (success) {
                    analyticsEvent.funnelEvent(
                        eventCategory = "Airtime",
                        eventAction = "Purchase complete",
                        eventLabel = sessionId
                    )
                    analyticsEvent.conversionEvent(
                        "vas_purchase",
                        "Airtime purchase",
                        sessionId
                    )

                    //update frequently_used_services
                    preferences.updateFrequentlyUsedServices(details.biometric_id ?: "", SpendTypeId.AIRTIME)
                    // isPurchaseSuccess set to true, together with the confirmation message, tells
                    // the screen the purchase completed.
                    setUiState(
                        UiState.Success(
                            AirTimeScreenUiState(
                            isPurchaseSuccess = true,
                            message = resourcesProvider.getString(
                                R.string.airtime_recharge_confirmation
                            )
                        )
                        )
                    )

                } else {
                    // A blank error from the server falls back to the general error text.
                    setUiState(
                        UiState.Error(error.ifBlank { resourcesProvider.getString(R.string.error_general) })
                    )
                    // A new transaction reference is generated after a declined purchase, so the
                    // next attempt does not reuse the old one.
                    generateTransactionRef()
                    analyticsEvent.funnelEvent(
                        eventCategory = "Airtime",
                        eventAction = "Purchase failed - $error",
                        eventLabel = sessionId
                    )
                }
            }
        }

        // A thrown failure shows only the general error to the user; the throwable's message goes
        // to analytics.
        if (result is ResultOf.Failure) {
            val throwable = result.throwable
            setUiState(
                UiState.Error(
                    resourcesProvider.getString(R.string.error_general)
                )
            )

            analyticsEvent.funnelEvent(
                eventCategory = "Airtime",
                eventAction = "System error - ${throwable.message}",
                eventLabel = sessionId
            )
        }
    }
}
