/*
 * Holds the promo code entry screen's input, focus and redeem state, keeping the code and the
 * focused field in SavedStateHandle so both survive state restoration. Typing writes an uppercased
 * value to the handle, which the promoCode flow exposes. Tapping apply validates the value and
 * either stores an error on the input or clears focus and redeems through the repository. One-off
 * UI actions such as focus and keyboard changes are sent as ScreenEvents through a channel the
 * screen collects, while the result lives in a Compose state moving Success → Loading → Success or
 * Error.
 */
package com.symelix.qwilihub.ui.promoCode

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.ifNullOrEmpty
import com.symelix.qwilihub.data.local.entities.ApplyPromoResponse
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.promoCode.ApplyPromoCodeScreenFieldKey.NONE
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The View Model for the Apply promo code screen.
 */
@HiltViewModel
class ApplyPromoCodeViewModel
@Inject
constructor(
    private val resources: ResourcesProvider,
    private val preferences: Preferences,
    private val connectivityService: ConnectivityService,
    val repository: UserRepository,
    private val handle: SavedStateHandle
) : BaseViewModel() {

    // Backed by the handle, so every write to SAVED_STATE_KEY_PROMO_CODE is re-emitted here and
    // restored after process recreation.
    val promoCode: StateFlow<InputWrapper> = handle.getStateFlow(SAVED_STATE_KEY_PROMO_CODE, InputWrapper())

    //region Events

    private val eventChannel = Channel<ScreenEvent>()
    // receiveAsFlow hands each event to exactly one collector, so the screen should collect it
    // once.
    val events: Flow<ScreenEvent> = eventChannel.receiveAsFlow()

    fun onImeActionClick(event: ScreenEvent) {
        // trySend never suspends; with the default rendezvous channel the event is delivered only
        // if a collector is already waiting to receive.
        eventChannel.trySend(event)
    }

    //endregion

    //region UI State

    private var uiState = mutableStateOf<UiState<ApplyPromoCodeUiState>>(UiState.Success(ApplyPromoCodeUiState()))
    fun getUiState() = uiState.value
    fun setUiState(state: UiState<ApplyPromoCodeUiState>) {
        uiState.value = state
    }

    //endregion

    //region Network Status

    private val networkStatus = connectivityService
        .networkStatus
        .stateIn(
            scope = viewModelScope,
            initialValue = NetworkStatus.Unknown,
            started = SharingStarted.Eagerly
        )

    //endregion

    //region Focus

    fun onLaunched() {
        // Restores focus and keyboard when a field was focused before the screen was recreated.
        if (focusedTextField != NONE) focusOnLastSelectedTextField()
    }

    /**
     * Indicates which text field was last selected by the user.
     */
    private var focusedTextField: ApplyPromoCodeScreenFieldKey =
        handle.get<ApplyPromoCodeScreenFieldKey>(SAVED_STATE_KEY_FOCUSED_TEXT_FIELD) ?: NONE

    /**
     * Sets [focusedTextField] and stores it in the saved state.
     */
    private fun setFocusedTextField(value: ApplyPromoCodeScreenFieldKey) {
        focusedTextField = value
        // Persisted so that onLaunched can restore the field after recreation.
        handle[SAVED_STATE_KEY_FOCUSED_TEXT_FIELD] = value
    }

    /**
     * Requests focus on [focusedTextField] and then shows the keyboard.
     */
    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Default) {
            // send suspends until the screen receives, so the delay only starts once focus has
            // been requested.
            eventChannel.send(ScreenEvent.RequestFocus(focusedTextField.name))
            delay(FOCUS_AND_KEYBOARD_DELAY)
            eventChannel.send(ScreenEvent.UpdateKeyboard(true))
        }
    }

    // Losing focus stores NONE whatever the key, so nothing is refocused on the next launch.
    fun onTextFieldFocusChanged(key: ApplyPromoCodeScreenFieldKey, isFocused: Boolean) {
        // Handle losing focus
        setFocusedTextField(if (!isFocused) NONE else key)
    }

    //endregion

    //region Input

    fun onApplyClick() = runCoroutine {
        // Ignores taps while a redeem is in flight.
        if (getUiState() is UiState.Loading) return@runCoroutine
        // Logged-out users are sent to authentication and no validation runs.
        if (!preferences.isLoggedIn()) return@runCoroutine navigateToAuthentication()

        viewModelScope.launch(Dispatchers.Default) {
            // Validation failure only marks the input; the redeem and keyboard changes happen only
            // for valid input.
            getInputErrorsOrNull()?.let { inputErrors ->
                displayInputErrors(inputErrors)
            } ?: run {
                // Valid input
                clearFocusAndHideKeyboard()
                redeemPromoCode(promoCode.value.value)
            }
        }
    }

    //endregion

    //region Screen Events

    fun onPromoCodeEntered(input: String) = runCoroutine {
        // Uppercases and clears any earlier error, so typing "abc" after a failed check stores
        // "ABC" with errorId null.
        handle[SAVED_STATE_KEY_PROMO_CODE] = promoCode.value.copy(value = input.uppercase(), errorId = null)
    }

    //endregion

    //region Validation

    private fun getInputErrorsOrNull(): ApplyPromoCodeScreenInputErrors? =
        when (val errorId = ApplyPromoCodeValidator.getPromoErrorIdOrNull(promoCode.value.value)) {
            // A null error id from the validator means the code is valid.
            null -> null
            else -> ApplyPromoCodeScreenInputErrors(errorId)
        }

    //endregion

    //region Business Logic

    private fun redeemPromoCode(promoCode: String) = runCoroutine {
        if (getUiState() is UiState.Loading) return@runCoroutine
        // Only an explicit Disconnected blocks the call; Unknown, the value before the first
        // status arrives, still proceeds.
        if (networkStatus.value == NetworkStatus.Disconnected) return@runCoroutine showSnackbar(resources.getString(R.string.please_connect_to_data))

        // Set before the request so a second apply is rejected by the Loading checks.
        setUiState(UiState.Loading)

        when (val result = repository.redeemPromoCode(promoCode = promoCode)) {
            is ResultOf.Success -> {
                result.value.let { response: ApplyPromoResponse ->
                    if(!response.success){
                        // A response with success false shows its own message, falling back to the
                        // general error text when that is null or empty.
                        setUiState(UiState.Error(response.message.ifNullOrEmpty { resources.getString(R.string.error_general) }))
                    } else {
                        // Balances are synced before the applied state is shown, so the screen
                        // sees Success only after the sync returns.
                        repository.syncRemoteBalances()
                        setUiState(UiState.Success(ApplyPromoCodeUiState(isApplied = true, message = response.message ?: "")))
                    }
                }
            }

            is ResultOf.Failure -> {
                val throwable: Throwable? = result.throwable
                // A failed request both sets an Error state with no message and shows the general
                // error as a snackbar.
                setUiState(UiState.Error())
                showSnackbar(resources.getString(R.string.error_general))
            }
        }
    }

    private fun displayInputErrors(inputErrors: ApplyPromoCodeScreenInputErrors) {
        // Keeps the typed value and only attaches the validator's error id.
        handle[SAVED_STATE_KEY_PROMO_CODE] = promoCode.value.copy(errorId = inputErrors.promoCodeErrorId)
    }

    private suspend fun clearFocusAndHideKeyboard() {
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        // Reset so that a later launch does not refocus and reopen the keyboard.
        setFocusedTextField(NONE)
    }

    //endregion

    private companion object {
        /**
         * Milliseconds between the focus request and showing the keyboard.
         */
        const val FOCUS_AND_KEYBOARD_DELAY = 250L

        const val SAVED_STATE_KEY_FOCUSED_TEXT_FIELD = "focusedTextField"
        const val SAVED_STATE_KEY_PROMO_CODE = "PROMO_CODE"
    }
}
