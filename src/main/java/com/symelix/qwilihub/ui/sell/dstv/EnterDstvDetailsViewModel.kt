/*
 * Keeps the account lookup form and runs the lookup. Field values and the focused field sit in
 * SavedStateHandle so they survive recreation, and the configuration flow keeps the instructions
 * current. onNext validates both fields and clears focus, then getAccountDetails checks
 * connectivity and marks uiState Loading before asking SpendRepository for the account. A found
 * account opens the payment screen with its data and this visit's analytics session id; otherwise
 * uiState becomes an error. Every step is also logged through AnalyticsEvent.
 */
package com.symelix.qwilihub.ui.sell.dstv

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.SpendRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.MakeDstvPaymentScreenDestination
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.sell.BaseSpendViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Looks up a DStv account by its smart-card or account number, then opens the payment with the
 * account the backend found.
 */
@HiltViewModel
class EnterDstvDetailsViewModel @Inject constructor(
    userRepo: UserRepository,
    private val spendRepository: SpendRepository,
    private val resourcesProvider: ResourcesProvider,
    private val configurationRepository: ConfigurationRepository,
    private val analyticsEvent: AnalyticsEvent,
    connectivityService: ConnectivityService,
    private val savedStateHandle: SavedStateHandle
) : BaseSpendViewModel(userRepo) {

    /**
     * Prefix of the analytics labels here, for example "Visited Dstv Page".
     */
    private val serviceName = "Dstv"

    // Groups the funnel events of this visit; handed on to the payment screen.
    private val sessionId = Random.nextInt(0, 1000).toString()

    /**
     * getStateFlow reflects each write to savedStateHandle under the same key, so assigning
     * savedStateHandle[RECIPIENT] is how the field updates.
     */
    val recipient = savedStateHandle.getStateFlow(RECIPIENT, InputWrapper())
    val accountNumber = savedStateHandle.getStateFlow(ACCOUNT_NUMBER, InputWrapper())

    /** Where to find the account number, from the "dstv_account" configuration. */
    private val mutableAccountInstructions = MutableStateFlow("")
    val accountInstructions: StateFlow<String> = mutableAccountInstructions

    /**
     * Compose state, so the screen reads it directly; Loading makes onNext and getAccountDetails
     * return early.
     */
    var uiState by mutableStateOf<UiState<DstvScreenUiState>>(UiState.Loading)

    /**
     * Restored after recreation so onLaunched can put focus back on the same field.
     */
    private var focusedTextField =
        savedStateHandle.get<DstvPaymentFieldKey>(FOCUSED_TEXT_FIELD) ?: DstvPaymentFieldKey.NONE

    /**
     * Starts as Unknown, and only Disconnected stops a lookup, so an unknown status still lets the
     * request go.
     */
    private val networkStatus = connectivityService.networkStatus
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown)

    private val eventChannel = Channel<ScreenEvent>()
    val events = eventChannel.receiveAsFlow()

    init {
        runCoroutine {
            // Runs for the view model's life and turns each two-character backslash-n in the
            // stored text into a real line break; a missing key gives an empty string, which the
            // screen hides.
            configurationRepository.configs.collectLatest { configs ->
                mutableAccountInstructions.value = configs["dstv_account"].orEmpty().replace("\\n", "\n")
            }
        }
        analyticsEvent.funnelEvent(serviceName, "Visited $serviceName Page", sessionId)
        analyticsEvent.selectItem("$serviceName Page Visit")
        // Leaves Loading so that Next works.
        uiState = UiState.Success(DstvScreenUiState())
    }

    fun onRecipientEntered(input: String) = runCoroutine {
        // Validated on every keystroke, so the error shows and clears while typing.
        savedStateHandle[RECIPIENT] = recipient.value.copy(input, DstvValidator.getPhoneErrorIdOrNull(input))
    }

    fun onAccountNumberEntered(input: String) = runCoroutine {
        savedStateHandle[ACCOUNT_NUMBER] =
            accountNumber.value.copy(input, DstvValidator.getIdOrAccountNumberErrorIdOrNull(input))
    }

    fun onTextFieldFocusChanged(key: DstvPaymentFieldKey, isFocused: Boolean) {
        // Losing focus always stores NONE, whichever field lost it.
        focusedTextField = if (isFocused) key else DstvPaymentFieldKey.NONE
        savedStateHandle[FOCUSED_TEXT_FIELD] = focusedTextField
    }

    fun onImeActionClick(event: ScreenEvent) {
        eventChannel.trySend(event)
    }

    fun onLaunched() {
        // Asks the screen to refocus the field stored before recreation; NONE sends nothing.
        if (focusedTextField != DstvPaymentFieldKey.NONE) {
            eventChannel.trySend(ScreenEvent.RequestFocus(focusedTextField.name))
        }
    }

    fun onNext() {
        if (uiState == UiState.Loading) return
        viewModelScope.launch(Dispatchers.Default) {
            val recipientErrorId = DstvValidator.getPhoneErrorIdOrNull(recipient.value.value)
            val accountErrorId = DstvValidator.getIdOrAccountNumberErrorIdOrNull(accountNumber.value.value)
            if (recipientErrorId != null || accountErrorId != null) {
                // Both fields get their own error, or lose an earlier one.
                savedStateHandle[RECIPIENT] = recipient.value.copy(errorId = recipientErrorId)
                savedStateHandle[ACCOUNT_NUMBER] = accountNumber.value.copy(errorId = accountErrorId)
                return@launch
            }
            eventChannel.send(ScreenEvent.ClearFocus)
            eventChannel.send(ScreenEvent.UpdateKeyboard(false))
            // Resets the stored focus, so onLaunched has no field to refocus.
            onTextFieldFocusChanged(DstvPaymentFieldKey.NONE, false)
            getAccountDetails()
        }
    }

    private fun getAccountDetails() = runCoroutine {
        // Checked again because this runs in its own coroutine after onNext's check.
        if (uiState == UiState.Loading) return@runCoroutine
        // With no connection only a snackbar appears, and uiState stays as it was.
        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resourcesProvider.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }
        uiState = UiState.Loading
        // The account number is trimmed, so " 1234567 " is sent as "1234567"; the recipient goes
        // to the payment screen untrimmed.
        when (val result = spendRepository.getDstvDetails(accountNumber.value.value.trim())) {
            is ResultOf.Success -> {
                val response = result.value
                if (response.success) {
                    uiState = UiState.Success(DstvScreenUiState(isDstvDetailsSuccess = true))
                    analyticsEvent.funnelEvent(serviceName, "Get details success", sessionId)
                    navigateTo(
                        MakeDstvPaymentScreenDestination(
                            dataReferenceNumber = response.data_reference_number,
                            accountDetails = response.account_details,
                            analyticsEventId = sessionId,
                            recipient = recipient.value.value
                        )
                    )
                } else {
                    // A blank backend error falls back to the general message, and the raw error
                    // still goes to analytics.
                    uiState = UiState.Error(response.error.ifBlank { resourcesProvider.getString(R.string.error_general) })
                    analyticsEvent.funnelEvent(serviceName, "Get details failed - ${response.error}", sessionId)
                }
            }
            is ResultOf.Failure -> {
                // Any Failure shows the general message; the throwable's message is only logged to
                // analytics.
                uiState = UiState.Error(resourcesProvider.getString(R.string.error_general))
                analyticsEvent.funnelEvent(serviceName, "System error - ${result.throwable.message}", sessionId)
            }
        }
    }

    /**
     * SavedStateHandle keys; each must stay distinct within this handle.
     */
    companion object {
        private const val RECIPIENT = "RECIPIENT"
        private const val ACCOUNT_NUMBER = "ACCOUNT_NUMBER"
        private const val FOCUSED_TEXT_FIELD = "focusedTextField"
    }
}
