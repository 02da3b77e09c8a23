/*
 * Drives a bill-payment entry screen: it takes a recipient phone number and an account number,
 * validates them, asks the bill repository for the account details and, on success, moves to the
 * payment screen. Field values, their error ids and the focused field are kept in the
 * SavedStateHandle, so they outlive recreation and flow back through the exposed StateFlows. The
 * init block sets the instructions text, checks remote sign-in, keeps the fee in step with
 * configuration and then marks the UI ready. onNext validates, clears focus and calls
 * getAccountDetails, which maps the repository result to uiState and navigation. One-shot UI
 * commands go to the screen through eventChannel.
 */
package com.symelix.qwilihub.ui.sell.bills

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.symelix.qwilihub.data.local.entities.BillerInfo
import com.symelix.qwilihub.data.repo.BillRepository
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.EnterBillDetailsScreenDestination
import com.symelix.qwilihub.destinations.MakeBillPaymentScreenDestination
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.sell.BaseSpendViewModel
import com.symelix.qwilihub.ui.sell.TransactionFee
import com.symelix.qwilihub.ui.sell.dstv.DstvValidator

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class EnterBillDetailsViewModel @Inject constructor(
    userRepo: UserRepository,
    private val repository: BillRepository,
    private val configRepo: ConfigurationRepository,
    private val resources: ResourcesProvider,
    private val analyticsEvent: AnalyticsEvent,
    private val connectivityService: ConnectivityService,
    private val handle: SavedStateHandle,
) : BaseSpendViewModel(userRepo) {

    private val providerName = "Dstv"

    /**
     * Starts empty and is replaced in init with the instructions text built from the biller type.
     */
    val accountDetailsText = MutableLiveData<String>("")

    // Random id that groups the funnel events of this visit
    private val sessionId = Random.nextInt(0, 1000).toString()

    /**
     * Read from the "biller" saved-state key. When it is null, the biller id sent to the
     * repository and the next screen falls back to an empty string.
     */
    val billerInfo = handle.getStateFlow<BillerInfo?>("biller", null)
    /**
     * Each edit writes a copied InputWrapper back under this key, which makes this flow emit the
     * new value and error id.
     */
    val recipient = handle.getStateFlow(RECIPIENT, InputWrapper())
    val accountNumber = handle.getStateFlow(ACCOUNT_NUMBER, InputWrapper())
    /**
     * Starts as Loading, so onNext does nothing until init ends with Success. Loading also acts as
     * the busy flag while a lookup runs.
     */
    var uiState by mutableStateOf<UiState<BillDetailsScreenUiState>>(UiState.Loading)

    /**
     * Holds a default TransactionFee until configuration supplies a "bill_fee" entry.
     */
    private val mutableTransactionFee = MutableStateFlow(TransactionFee())
    val transactionFee: StateFlow<TransactionFee> = mutableTransactionFee

    /**
     * Restored from saved state so that onLaunched can refocus the same field after recreation.
     */
    private var focusedTextField =
        handle.get<BillDetailsFieldKey>("focusedTextField") ?: BillDetailsFieldKey.NONE

    /**
     * Started eagerly so the value is current when getAccountDetails reads it. Only Disconnected
     * blocks a lookup; Unknown does not.
     */
    private val networkStatus = connectivityService.networkStatus.stateIn(
        viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown
    )

    init {
        accountDetailsText.value = resources.getString(
            R.string.biller_account_instructions,
            billerInfo.value?.biller_type ?: ""
        )
        // A user who is not signed in remotely is sent to authentication. This screen stays on the
        // back stack because inclusive is false.
        runCoroutine {
            if (!userRepo.remoteSignedIn()) {
                navigateToAuthentication {
                    popUpTo(EnterBillDetailsScreenDestination.route) { inclusive = false }
                }
            }
        }

        runCoroutine {
            // collectLatest re-parses "bill_fee" on each configuration emission. A missing key, or
            // a decode result of null, resets the fee to the default.
            configRepo.configs.collectLatest {
                mutableTransactionFee.value = it["bill_fee"]?.let { fee ->
                    json.decodeFromString<TransactionFee?>(TransactionFee.serializer(), fee)
                }?: TransactionFee()
            }
        }

        analyticsEvent.funnelEvent("analyticsGroupId", "Visited $providerName Page", sessionId)
        analyticsEvent.selectItem("$providerName Page Visit")
        // Set at the end of init, while the coroutines started above may still be running.
        uiState = UiState.Success(BillDetailsScreenUiState(false))
    }

    /**
     * Built with the default capacity, so send suspends until the screen collects. trySend in
     * onImeActionClick gives up at once if no collector is waiting.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Resets the stored focus to NONE after clearing it, so a later onLaunched does not bring the
     * keyboard back.
     */
    private suspend fun clearFocusAndHideKeyboard() {
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        setFocusedTextField(BillDetailsFieldKey.NONE)
    }

    /**
     * Writes both error ids, nulls included, so a field that now passes loses its old error.
     */
    private fun displayInputErrors(inputErrors: BillDetailsInputErrors) {
        handle[RECIPIENT] =
            recipient.value.copy(errorId = inputErrors.recipientErrorId)
        handle[ACCOUNT_NUMBER] =
            accountNumber.value.copy(errorId = inputErrors.accountNumberErrorId)
    }

    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Default) {
            eventChannel.send(ScreenEvent.RequestFocus(focusedTextField.name))
            // Waits 250 ms between the focus request and showing the keyboard.
            delay(250)
            eventChannel.send(ScreenEvent.UpdateKeyboard(true))
        }
    }

    fun onImeActionClick(event: ScreenEvent) {
        eventChannel.trySend(event)
    }

    /**
     * Restores focus only when a field was focused before, for example after recreation.
     */
    fun onLaunched() {
        if (focusedTextField != BillDetailsFieldKey.NONE) {
            focusOnLastSelectedTextField()
        }
    }

    /**
     * The Loading check returns early while a lookup is running or before init has finished.
     */
    fun onNext() {
        if (uiState == UiState.Loading) return

        viewModelScope.launch(Dispatchers.Default) {
            val inputErrors = getInputErrorsOrNull()
            if (inputErrors != null) {
                displayInputErrors(inputErrors)
            } else {
                clearFocusAndHideKeyboard()
                getAccountDetails()
            }
        }
    }

    /**
     * Returns null only when both validators pass. A valid phone with a bad account number still
     * returns errors, with recipientErrorId left null.
     */
    private fun getInputErrorsOrNull(): BillDetailsInputErrors? {
        val recipientErrorId = DstvValidator.getPhoneErrorIdOrNull(recipient.value.value)
        val accountNumberError = DstvValidator.getIdOrAccountNumberErrorIdOrNull(accountNumber.value.value)

        return if (recipientErrorId != null || accountNumberError != null) {
            BillDetailsInputErrors(
                recipientErrorId = recipientErrorId,
                accountNumberErrorId = accountNumberError
            )
        } else {
            null
        }
    }

    /**
     * Losing focus always stores NONE, whichever field reported the change.
     */
    fun onTextFieldFocusChanged(key: BillDetailsFieldKey, isFocused: Boolean) {
        setFocusedTextField(if (isFocused) key else BillDetailsFieldKey.NONE)
    }

    private fun setFocusedTextField(value: BillDetailsFieldKey) {
        focusedTextField = value
        handle["focusedTextField"] = value
    }

    /**
     * Validates on every change and stores the value and its error together in one write.
     */
    fun onRecipientEntered(input: String) = runCoroutine {
        val phoneErrorId = DstvValidator.getPhoneErrorIdOrNull(input)
        handle[RECIPIENT] = recipient.value.copy(value = input, errorId = phoneErrorId)
    }

    fun onAccountNumberEntered(input: String) = runCoroutine {
        val accountNumberErrorId = DstvValidator.getIdOrAccountNumberErrorIdOrNull(input)
        handle[ACCOUNT_NUMBER] = accountNumber.value.copy(value = input, errorId = accountNumberErrorId)
    }

    /**
     * Checks Loading again because this runs in its own coroutine after onNext's check.
     */
    private fun getAccountDetails() = runCoroutine {
        if (uiState == UiState.Loading) return@runCoroutine
        // While offline it only shows a snackbar and leaves uiState unchanged.
        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resources.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }

        uiState = UiState.Loading

        repository.getUserBillDetails(billerInfo.value?.biller_id ?: "", accountNumber.value.value).let { result ->
            when (result) {
                is ResultOf.Success -> {
                    // The payload's own success flag marks a rejected lookup, which is a different
                    // case from the Failure branch below.
                    if (result.value.success) {
                        uiState = UiState.Success(BillDetailsScreenUiState(true))
                        analyticsEvent.funnelEvent(providerName, "Get details success", sessionId)
                        navigateTo(
                            MakeBillPaymentScreenDestination(
                                billerId = billerInfo.value?.biller_id ?: "",
                                dataReferenceNumber = result.value.data_reference_number,
                                accountDetails = result.value.account_details,
                                analyticsEventId = sessionId,
                                recipient = recipient.value.value
                            )
                        )
                    } else {
                        // A blank error from the service is replaced with the generic error
                        // string.
                        uiState = UiState.Error(result.value.error.ifBlank { resources.getString(R.string.error_general) })
                        analyticsEvent.funnelEvent(
                            providerName,
                            "Get details failed - ${result.value.error}",
                            sessionId
                        )
                    }
                }

                is ResultOf.Failure -> {
                    // The user sees only the generic message. The throwable's message goes to
                    // analytics alone.
                    uiState = UiState.Error(resources.getString(R.string.error_general))
                    analyticsEvent.funnelEvent(providerName, "System error - ${result.throwable.message}", sessionId)
                }
            }
        }
    }

    /**
     * Keys under which the two input fields are kept in the SavedStateHandle.
     */
    companion object {
        private const val RECIPIENT = "RECIPIENT"
        private const val ACCOUNT_NUMBER = "ACCOUNT_NUMBER"
    }
}
