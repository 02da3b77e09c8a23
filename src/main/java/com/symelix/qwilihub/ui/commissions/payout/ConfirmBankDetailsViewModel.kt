/*
 * Submits the bank details held in saved navigation state to the user repository and reports
 * progress through Compose-observable UI state. A confirm tap checks login first, sending
 * logged-out users to authentication. The update moves through Loading, then either Success, which
 * opens a success modal, or Error with a message.
 */
package com.symelix.qwilihub.ui.commissions.payout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.BankDetailsSuccessModalDestination
import com.symelix.qwilihub.destinations.CommissionsPayoutScreenDestination
import com.symelix.qwilihub.destinations.ConfirmBankDetailsScreenDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ConfirmBankDetailsViewModel @Inject constructor(
    private val userRepo: UserRepository,
    private val preferences: Preferences,
    private val resources: ResourcesProvider,
    handle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Read from saved state under the "bankDetails" key, falling back to an empty BankDetails()
     * when nothing was stored.
     */
    private val bankDetailsFlow: StateFlow<BankDetails> = handle.getStateFlow("bankDetails", BankDetails())

    /**
     * Starts idle, as Success with isSuccess false, rather than Loading.
     */
    private val uiStateHolder = mutableStateOf<UiState<ConfirmBankDetailsScreenUiState>>(UiState.Success(ConfirmBankDetailsScreenUiState()))
    var uiState: UiState<ConfirmBankDetailsScreenUiState> by uiStateHolder
        private set

    val bankDetails: StateFlow<BankDetails> = bankDetailsFlow

    fun onConfirmClick(): Job = runCoroutine {
        if (preferences.isLoggedIn()) {
            updateBankDetails()
        } else {
            // With inclusive false, the confirm screen stays on the back stack beneath
            // authentication.
            navigateToAuthentication {
                popUpTo(ConfirmBankDetailsScreenDestination.route){
                    inclusive = false
                }
            }
        }
    }

    fun updateBankDetails(): Job = runCoroutine{
        // Ignores repeat taps: Loading is set before the repository call suspends, so a second
        // call sees it and returns.
        if (uiState == UiState.Loading) return@runCoroutine

        uiState = UiState.Loading
        val result = userRepo.updateBankDetails(bankDetails.value)
        if (result is ResultOf.Success) {
            val response = result.value
            if(response.success){
                uiState = UiState.Success(ConfirmBankDetailsScreenUiState(true))
                // Pops the payout screen and everything above it, so back from the modal skips
                // them.
                navigateTo(BankDetailsSuccessModalDestination()){
                    popUpTo(CommissionsPayoutScreenDestination.route){
                        inclusive = true
                    }
                }
            }else{
                // A blank server message falls back to the generic error text.
                if (response.error.isNotBlank()){
                    uiState = UiState.Error(response.error)
                } else {
                    uiState = UiState.Error(resources.getString(R.string.error_general))
                }
            }
        }
        // Leaves Loading, so the guard above lets the user retry.
        if (result is ResultOf.Failure) {
            uiState = UiState.Error(resources.getString(R.string.error_general))
        }
    }

}
