/*
 * Drives the screen for buying electricity or water. The recipient phone, amount and meter number
 * are kept in SavedStateHandle and exposed as StateFlows, and each entry handler validates its
 * field and writes it back with an error id. onBuyClick checks all three fields: it either shows
 * their errors or clears focus and opens a confirmation modal, which includes the fee for
 * electricity. callElectricityFunction sends the purchase, moving uiState from Loading to Success
 * or Error and logging analytics events. The focused field is saved so that onLaunched can restore
 * focus and the keyboard, and one-off UI actions go out through a channel.
 */
package com.symelix.qwilihub.ui.sell.utility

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
import com.symelix.qwilihub.ui.sell.SpendTypeId
import com.symelix.qwilihub.ui.sell.TransactionFee
import com.symelix.qwilihub.util.PhoneUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.roundToLong
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

@HiltViewModel
class UtilityViewModel @Inject constructor(
    userRepo: UserRepository,
    private val spendRepository: SpendRepository,
    private val configurationRepository: ConfigurationRepository,
    private val resourcesProvider: ResourcesProvider,
    private val analyticsEvent: AnalyticsEvent,
    connectivityService: ConnectivityService,
    private val savedStateHandle: SavedStateHandle,
    private val preferences: Preferences
) : BaseSpendViewModel(userRepo) {
    /**
     * A number from 0 to 9999 as text, used only to tag analytics events; the purchase request
     * itself sends transactionReference.
     */
    private val transactionRef = Random.nextInt(0, 10000).toString()
    private val screenName = "Utility"

    /**
     * These keys must match the ones written by displayInputErrors and the on*Entered handlers, or
     * the flows will stop updating.
     */
    val recipient: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("RECIPIENT", InputWrapper())
    val amount: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("AMOUNT", InputWrapper())
    val meterNumber: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("METER_NUMBER", InputWrapper())
    /**
     * Held as Compose state so that screens reading uiState recompose when it changes.
     */
    private val uiStateHolder = mutableStateOf<UiState<UtilityScreenUiState>>(UiState.Loading)
    private val transactionFeeFlow = MutableStateFlow(TransactionFee())
    val transactionFee: StateFlow<TransactionFee> = transactionFeeFlow
    /**
     * Read from saved state, and false when the key is absent; it decides whether a fee is loaded,
     * which confirmation text is shown and which spend type is recorded.
     */
    var isWater: StateFlow<Boolean> = savedStateHandle.getStateFlow("isWater", false)
    /**
     * Restored from saved state so the last focused field survives the ViewModel being recreated.
     */
    private var focusedField: UtilityFieldKey =
        savedStateHandle.get<UtilityFieldKey>("focusedTextField")
            ?: UtilityFieldKey.NONE

    /**
     * Started eagerly so that .value is current when callElectricityFunction reads it; until the
     * first emission it is Unknown, and only Disconnected blocks a purchase.
     */
    private val networkStatus =
        connectivityService.networkStatus.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            NetworkStatus.Unknown
        )

    /**
     * Created with default capacity, so send suspends until the screen collects the event, and
     * trySend fails when no collector is waiting.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val events: Flow<ScreenEvent> = eventChannel.receiveAsFlow()

    var uiState: UiState<UtilityScreenUiState>
        get() = uiStateHolder.value
        set(value) {
            uiStateHolder.value = value
        }

    init {
        // Only electricity loads a fee. Water keeps the default TransactionFee, and a missing
        // electricity_fee entry also falls back to it, while later config changes replace the fee.
        if (!isWater.value)
            runCoroutine {
                configurationRepository.configs.collectLatest { configs ->
                    transactionFeeFlow.value =
                        configs["electricity_fee"]?.let { json.decodeFromString<TransactionFee>(it) }
                            ?: TransactionFee()
                }
            }
        analyticsEvent.funnelEvent(
            screenName,
            "Visited $screenName Page",
            transactionRef
        )
        analyticsEvent.selectItem(
            "$screenName Page Visit"
        )
        // Leaves Loading so the form is usable, with the purchase not yet complete.
        uiState = UiState.Success(UtilityScreenUiState(false))
    }


    fun callElectricityFunction() = runCoroutine {
        // amount in cents
        val amountInCents = (amount.value.doubleValue * 100).roundToLong()
        // Blocks a second submission while a purchase is in flight, since this state is set just
        // below.
        if (uiState == UiState.Loading) return@runCoroutine
        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resourcesProvider.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }
        uiState = UiState.Loading
        // The phone number is sent in compact international form.
        val response = spendRepository.spendElectricity(
            PhoneUtil.formatInternationalCompact(recipient.value.value),
            meterNumber.value.value,
            amountInCents,
            isUsingPoints.value,
            transactionReference,
            isWater.value
        )
        // A Success result can still carry success = false, which is a declined purchase rather
        // than a transport failure.
        if (response is ResultOf.Success) {
            with(response.value) {
                if (success) {
                    analyticsEvent.funnelEvent(
                        screenName,
                        "Purchase complete",
                        transactionRef
                    )
                    analyticsEvent.conversionEvent(
                        "vas_purchase", "$screenName purchase", transactionRef
                    )
                    // Records the used service under the returned biometric_id, or an empty string
                    // when it is null.
                    preferences.updateFrequentlyUsedServices(
                        details.biometric_id.orEmpty(),
                        if (isWater.value) SpendTypeId.WATER else SpendTypeId.ELECTRICITY
                    )
                    uiState = UiState.Success(UtilityScreenUiState(true, success_message))
                } else {
                    // A blank server error falls back to the generic message.
                    uiState = UiState.Error(
                        error.ifBlank { resourcesProvider.getString(R.string.error_general) }
                    )
                    generateTransactionRef()
                    analyticsEvent.funnelEvent(
                        screenName,
                        "Purchase failed - $error",
                        transactionRef
                    )
                }
            }
        }
        // Transport or system failure: the user sees only the generic message, while the
        // throwable's message goes to analytics.
        if (response is ResultOf.Failure) {
            uiState =
                UiState.Error(resourcesProvider.getString(R.string.error_general))
            generateTransactionRef()
            analyticsEvent.funnelEvent(
                screenName,
                "System error - ${response.throwable.message}",
                transactionRef
            )
        }
    }

    /**
     * Focus is cleared and the keyboard hidden before focusedField is reset to NONE, so onLaunched
     * will not bring focus back.
     */
    private suspend fun clearFocusAndHideKeyboard() {
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        setFocusedTextField(UtilityFieldKey.NONE)
    }

    /**
     * Water shows the amount alone. Electricity shows the total with fees, then the amount, then
     * the fee.
     */
    fun confirmTransaction(amount: Double) = runCoroutine {
        navigateTo(
            SpendConfirmationModalDestination(
                if (isWater.value)
                    resourcesProvider.getString(R.string.transaction_confirmation_text, amount)
                else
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
     * Keeps every value and replaces only its errorId; a null id clears that field's error.
     */
    private fun displayInputErrors(inputErrors: InputErrors) {
        savedStateHandle["RECIPIENT"] = recipient.value.copy(
            value = recipient.value.value,
            errorId = inputErrors.recipientErrorId
        )
        savedStateHandle["AMOUNT"] = amount.value.copy(
            value = amount.value.value,
            errorId = inputErrors.amountErrorId
        )
        savedStateHandle["METER_NUMBER"] = meterNumber.value.copy(
            value = meterNumber.value.value,
            errorId = inputErrors.meterNumberErrorId
        )
    }

    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Default) {
            eventChannel.send(ScreenEvent.RequestFocus(focusedField.name))
            // Waits 250 ms so the field takes focus before the keyboard is asked to show.
            delay(250)
            eventChannel.send(ScreenEvent.UpdateKeyboard(true))
        }
    }

    /**
     * Returns null only when all three validators pass, and otherwise returns every field's
     * result, nulls included.
     */
    private fun getInputErrorsOrNull(): InputErrors? {
        val rErrorId = UtilityValidator.getPhoneErrorIdOrNull(recipient.value.value)
        val aErrorId = UtilityValidator.getAmountErrorIdOrNull(amount.value.value)
        val mErrorId = UtilityValidator.getMeterNumberErrorIdOrNull(meterNumber.value.value)
        return if (rErrorId != null || aErrorId != null || mErrorId != null) {
            InputErrors(rErrorId, aErrorId, mErrorId)
        } else
            null
    }

    /**
     * Persisted so the focused field can be restored after recreation.
     */
    private fun setFocusedTextField(value: UtilityFieldKey) {
        focusedField = value
        savedStateHandle["focusedTextField"] = value
    }

    /**
     * Validates on every change, so errors appear while the user types.
     */
    fun onAmountEntered(input: String) = runCoroutine {
        val errorId = UtilityValidator.getAmountErrorIdOrNull(input)
        savedStateHandle["AMOUNT"] = amount.value.copy(value = input, errorId = errorId)
    }

    /**
     * Ignored while a purchase is loading; validation and navigation then run on the Default
     * dispatcher.
     */
    fun onBuyClick() {
        if (uiState == UiState.Loading) {
            return
        }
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

    fun onImeActionClick(event: ScreenEvent) {
        // Non-suspending, so the event is dropped if the screen is not collecting at that moment.
        eventChannel.trySend(event)
    }

    fun onLaunched() {
        // Restores focus only when a field was focused before.
        if (focusedField != UtilityFieldKey.NONE) {
            focusOnLastSelectedTextField()
        }
    }

    fun onMeterNumberEntered(input: String) = runCoroutine {
        val errorId = UtilityValidator.getMeterNumberErrorIdOrNull(input)
        savedStateHandle["METER_NUMBER"] =
            meterNumber.value.copy(value = input, errorId = errorId)
    }

    fun onRecipientEntered(input: String) = runCoroutine {
        val errorId = UtilityValidator.getPhoneErrorIdOrNull(input)
        savedStateHandle["RECIPIENT"] =
            recipient.value.copy(value = input, errorId = errorId)
    }

    /**
     * Losing focus sets NONE, regardless of which field reported it.
     */
    fun onTextFieldFocusChanged(key: UtilityFieldKey, isFocused: Boolean) {
        setFocusedTextField(if (isFocused) key else UtilityFieldKey.NONE)
    }
}
