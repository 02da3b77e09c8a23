/*
 * Backs a phone-number login screen. It keeps the entered number and dial code in flows backed by
 * SavedStateHandle, validates them on each edit and again on submit, and then navigates to phone
 * verification with the formatted number. Focus, keyboard and IME effects reach the screen as
 * one-shot events through an unbuffered channel. The last focused field is stored in the same
 * handle, so onLaunched can refocus it and reopen the keyboard after the screen is recreated.
 */
package com.symelix.qwilihub.ui.authentication

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.destinations.VerifyPhoneScreenDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.ui.intro.RegistrationValidator
import com.symelix.qwilihub.util.PhoneUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds the [LoginUsingPhoneNumberScreen]'s UI state.
 */
@HiltViewModel
class LoginUsingPhoneNumberViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * TextField values.
     */
    val phone: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("PHONE", InputWrapper())
    /**
     * The dial code defaults to "27" until onPhoneCodeSelected stores another. Both flows change
     * only when their handle key is written, and they survive process recreation.
     */
    val phoneCode: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("PHONE_CODE", InputWrapper("27"))
    
    /**
     * LoginUsingPhoneNumberScreen UI state.
     */
    private val uiState = mutableStateOf<UiState<LoginUsingPhoneNumberUiState>>(
        UiState.Success(
            LoginUsingPhoneNumberUiState()
        )
    )
    
    /**
     * The last selected TextField key.
     */
    private var focusedTextField = savedStateHandle.get<LoginUsingPhoneNumberFieldKey>("focusedTextField")
        ?: LoginUsingPhoneNumberFieldKey.NONE
    
    /**
     * Screen event sender.
     */
    private val eventChannel = Channel<ScreenEvent>()
    /**
     * With the default rendezvous channel, each send suspends until the collector takes the event,
     * and each event reaches only one collector.
     */
    val events: Flow<ScreenEvent> = eventChannel.receiveAsFlow()
    
    /**
     * Arguments.
     */
    val isFromIdScreen = savedStateHandle.navArgs<LoginUsingPhoneNumberScreenArgs>().isFromIdScreen
    
    /**
     * Forwards IME actions to the screen and clears focus.
     */
    fun onImeActionClick(event: ScreenEvent) {
        eventChannel.trySend(event)
    }
    private suspend fun clearFocusAndHideKeyboard() {
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        // Resetting the stored key to NONE keeps onLaunched from refocusing a field after submit.
        setFocusedTextField(LoginUsingPhoneNumberFieldKey.NONE)
    }
    /**
     * Returns null when the number is valid for the current dial code; otherwise it wraps the
     * phone error id.
     */
    private fun getInputErrorsOrNull() = RegistrationValidator.getPhoneErrorIdOrNull(
        phone.value.value,
        phoneCode.value.value
    )?.let { LoginUsingPhoneNumberInputErrors(it) }
    
    /**
     * Update the LoginUsingPhoneNumberScreen UI state [uiState].
     */
    fun getUiState() = uiState.value
    fun setUiState(uiState: UiState<LoginUsingPhoneNumberUiState>) { this.uiState.value = uiState }
    
    /**
     * Validates the phone number and opens the phone verification screen.
     */
    fun onSendOTP() = runCoroutine {
        viewModelScope.launch(Dispatchers.Default) {
            // On invalid input, the error is shown and the coroutine ends before focus is cleared
            // or navigation starts.
            getInputErrorsOrNull()?.let {
                displayInputErrors(it)
                return@launch
            }
            clearFocusAndHideKeyboard()
            // The number and the dial code are combined into one compact international string for
            // the verification screen.
            val phoneNumber = PhoneUtil.formatInternationalCompact(phone.value.value, phoneCode.value.value)
            navigateTo(VerifyPhoneScreenDestination(phoneNumber, true))
        }
    }
    
    /**
     * Inputs validation.
     */
    private fun displayInputErrors(inputErrors: LoginUsingPhoneNumberInputErrors) {
        // Only the phone field gets the error, and its typed text is kept through copy.
        savedStateHandle["PHONE"] = phone.value.copy(errorId = inputErrors.phoneErrorId)
    }
    
    /**
     * TextFields inputs.
     */
    fun onPhoneEntered(input: String) = runCoroutine {
        // The number is checked against the dial code selected at the time of the keystroke.
        val phoneErrorId = RegistrationValidator.getPhoneErrorIdOrNull(input, phoneCode.value.value)
        savedStateHandle["PHONE"] = phone.value.copy(input, phoneErrorId)
    }
    fun onPhoneCodeSelected(input: String) = runCoroutine {
        val phoneCodeErrorId = RegistrationValidator.getPhoneCodeErrorIdOrNull(input)
        savedStateHandle["PHONE_CODE"] = phoneCode.value.copy(input, phoneCodeErrorId)
    }
    
    /**
     * Last selected textField flow.
     */
    fun onLaunched() {
        // Focus is restored only when a field was focused before recreation.
        if (focusedTextField != LoginUsingPhoneNumberFieldKey.NONE) focusOnLastSelectedTextField()
    }
    fun onTextFieldFocusChanged(key: LoginUsingPhoneNumberFieldKey, isFocused: Boolean) {
        val focusingKey = if (!isFocused) LoginUsingPhoneNumberFieldKey.NONE else key
        setFocusedTextField(focusingKey)
    }
    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Default) {
            eventChannel.send(ScreenEvent.RequestFocus(focusedTextField.name))
            // Waiting 250 ms makes the keyboard request follow the focus request instead of
            // arriving together with it.
            delay(250)
            eventChannel.send(ScreenEvent.UpdateKeyboard(true))
        }
    }
    private fun setFocusedTextField(value: LoginUsingPhoneNumberFieldKey) {
        focusedTextField = value
        // Stored so the initializer of focusedTextField can read it back after process death.
        savedStateHandle["focusedTextField"] = focusedTextField
    }
}
