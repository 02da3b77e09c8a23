/*
 * Holds the promo code as typed and applies it to the account through UserRepository. The code
 * lives in the SavedStateHandle under KEY_PROMO_CODE and is uppercased on entry. onApplyClick
 * checks the code, hides the keyboard and stops while the network is known to be down. It then
 * moves uiState to Loading and on to an applied or error state, which the screen resets with
 * onErrorDismissed.
 */
package com.symelix.qwilihub.ui.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.promoCode.ApplyPromoCodeUiState
import com.symelix.qwilihub.ui.promoCode.ApplyPromoCodeValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Applies a promo code to the user's account.
 */
@HiltViewModel
class PromoCodeViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val resources: ResourcesProvider,
    connectivityService: ConnectivityService,
    private val handle: SavedStateHandle,
) : BaseViewModel() {

    val promoCode: StateFlow<InputWrapper> = handle.getStateFlow(KEY_PROMO_CODE, InputWrapper())

    var uiState: UiState<ApplyPromoCodeUiState> by mutableStateOf(UiState.Success(ApplyPromoCodeUiState()))
        private set

    private val eventChannel = Channel<ScreenEvent>()
    val events: Flow<ScreenEvent> = eventChannel.receiveAsFlow()

    /**
     * Collected eagerly from creation, so the latest status is ready when Apply is pressed. It
     * reads Unknown until the first status arrives.
     */
    private val networkStatus = connectivityService.networkStatus
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown)

    /**
     * Example: typing "save10" stores "SAVE10". Every edit clears any earlier error.
     */
    fun onPromoCodeEntered(input: String) {
        handle[KEY_PROMO_CODE] = promoCode.value.copy(value = input.uppercase(), errorId = null)
    }

    fun onApplyClick() = runCoroutine {
        // Taps are ignored while a request runs, because uiState becomes Loading before the call
        // below.
        if (uiState is UiState.Loading) return@runCoroutine
        val errorId = ApplyPromoCodeValidator.getPromoErrorIdOrNull(promoCode.value.value)
        if (errorId != null) {
            handle[KEY_PROMO_CODE] = promoCode.value.copy(errorId = errorId)
            return@runCoroutine
        }
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        // Only a known Disconnected status stops here; Unknown still tries the request.
        if (networkStatus.value == NetworkStatus.Disconnected) {
            return@runCoroutine showSnackbar(resources.getString(R.string.please_connect_to_data))
        }
        uiState = UiState.Loading
        // A Success whose success flag is false shows the returned error text, or the general
        // error when that text is empty. A Failure always shows the general error.
        uiState = when (val result = userRepository.applyPromoCode(promoCode.value.value)) {
            is ResultOf.Success ->
                if (result.value.success) UiState.Success(ApplyPromoCodeUiState(isApplied = true))
                else UiState.Error(result.value.error.ifEmpty { resources.getString(R.string.error_general) })
            is ResultOf.Failure -> UiState.Error(resources.getString(R.string.error_general))
        }
    }

    /**
     * Resets to a fresh Success with isApplied false; the typed code is kept.
     */
    fun onErrorDismissed() {
        uiState = UiState.Success(ApplyPromoCodeUiState())
    }

    private companion object {
        const val KEY_PROMO_CODE = "PROMO_CODE"
    }
}
