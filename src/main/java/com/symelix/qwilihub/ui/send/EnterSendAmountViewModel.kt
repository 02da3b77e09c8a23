/*
 * Validates and sends a wallet transfer to the recipient chosen on the previous screen. The amount
 * text lives in the SavedStateHandle and is checked against the live wallet balance on every edit
 * and again on Send. onSendClick checks the amount, then remote sign-in, then connectivity, and
 * only then calls sendMoney. uiState is Loading while sendMoney runs and afterwards becomes
 * Success carrying the outcome.
 */
package com.symelix.qwilihub.ui.send

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.removeSpaces
import com.symelix.qwilihub.data.repo.SendRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.ChooseRecipientScreenDestination
import com.symelix.qwilihub.destinations.SuccessModalDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class EnterSendAmountViewModel @Inject constructor(
    private val resources: ResourcesProvider,
    private val preferences: Preferences,
    private val userRepository: UserRepository,
    private val sendRepository: SendRepository,
    connectivityService: ConnectivityService,
    private val handle: SavedStateHandle
) : BaseViewModel() {
    val recipientPhone = navArgs(EnterSendAmountScreenArgs::class.java, handle).recipientPhone

    /**
     * The amount is stored under "AMOUNT" in the SavedStateHandle, so the text and its error
     * survive process death. Every write below must use the same key.
     */
    val amount = handle.getStateFlow("AMOUNT", InputWrapper())

    /**
     * The wallet balance in cents; an amount above it is refused before anything is sent.
     */
    val balance: StateFlow<Long> = userRepository.personDetails.map { it.wallet_balance }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)

    private val mutableUiState = MutableStateFlow<UiState<SendAmountUiState>>(UiState.Success(SendAmountUiState()))
    val uiState = mutableUiState.asStateFlow()

    /**
     * The status is shared eagerly and starts as Unknown. Until the service reports, a Send is
     * refused with the connect-to-data message.
     */
    private val networkStatus = connectivityService.networkStatus
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown)

    fun onAmountEntered(input: String) {
        // copy sets the new text together with its error, checked against the balance at that
        // moment. Before personDetails first emits, that balance is 0.
        handle["AMOUNT"] = amount.value.copy(input, EnterSendAmountValidator.getAmountErrorIdOrNull(input, balance.value))
    }

    fun onSendClick() = runCoroutine {
        if (uiState.value is UiState.Loading) return@runCoroutine
        // The amount is checked again on Send because the balance may have changed since the last
        // edit. An error only marks the field and stops the send.
        val errorId = EnterSendAmountValidator.getAmountErrorIdOrNull(amount.value.value, balance.value)
        if (errorId != null) {
            handle["AMOUNT"] = amount.value.copy(errorId = errorId)
            return@runCoroutine
        }
        // Sign-in and connectivity are checked only for a valid amount, and Loading is set only
        // after all three checks pass.
        if (!userRepository.remoteSignedIn()) {
            navigateToAuthentication()
            return@runCoroutine
        }
        if (networkStatus.value != NetworkStatus.Connected) {
            showSnackbar(resources.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }
        mutableUiState.value = UiState.Loading
        // Spaces are removed before parsing, so "1 250.50" becomes 1250.5. This line is reached
        // only after the validator returned no error for the same text.
        val result = sendRepository.sendMoney(recipientPhone, amount.value.value.removeSpaces().toDouble())
        mutableUiState.value = UiState.Success(SendAmountUiState(result is ResultOf.Success && result.value.success))
        when {
            // Popping up to the recipient screen inclusive removes that screen and this one, so
            // leaving the success modal skips both.
            result is ResultOf.Success && result.value.success -> {
                userRepository.syncRemoteBalances()
                navigateTo(SuccessModalDestination(resources.getString(R.string.message_dialog_send_success))) {
                    popUpTo(ChooseRecipientScreenDestination.route) { inclusive = true }
                }
            }
            // A response whose success flag is false shows the server's error text. Any other
            // result shows the general error.
            result is ResultOf.Success -> showSnackbar(result.value.error)
            else -> showSnackbar(resources.getString(R.string.error_general))
        }
    }

    fun confirmLogin() = runCoroutine {
        showSnackbar(resources.getString(R.string.message_dialog_login_success))
    }
}
