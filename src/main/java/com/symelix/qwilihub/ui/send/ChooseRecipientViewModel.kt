/*
 * Holds the recipient phone form for a send: the country code and local number live in the
 * SavedStateHandle as InputWrapper values, and onPhoneCodeSelected and onPhoneEntered validate
 * each edit as it arrives. onNextClick checks both fields again, then either writes error ids back
 * or clears focus and passes the joined number to onRecipientSelected. That step compares the
 * number with the user's own phone, which init caches from the repository flow, and raises the
 * navigate flag, which the screen resets with onNavigated.
 */
package com.symelix.qwilihub.ui.send

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.ui.intro.RegistrationValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ChooseRecipientViewModel @Inject constructor(
    private val resourcesProvider: ResourcesProvider,
    private val userRepository: UserRepository,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Latest value from the repository flow; it stays null until the first emission, and
     * onRecipientSelected shows a general error while it is null.
     */
    private var personalDetails: PersonalDetails? = null

    val phone = savedStateHandle.getStateFlow("PHONE", InputWrapper())
    /**
     * Starts as "27" with no error, so the code field is prefilled. Both flows change only when
     * their saved-state keys are written, which is how every setter below updates them.
     */
    val phoneCode = savedStateHandle.getStateFlow("PHONE_CODE", InputWrapper("27"))

    /**
     * One-shot UI events; receiveAsFlow hands each event to a single collector and does not replay
     * it.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val events = eventChannel.receiveAsFlow()

    init {
        // The default focus is resolved here but not stored in the saved state.
        if (savedStateHandle.get<RecipientFieldKey>("focusedTextField") == null) {
            val defaultFocus = RecipientFieldKey.PHONE_CODE
        }

        runCoroutine {
            userRepository.personDetails.collectLatest {
                personalDetails = it
            }
        }
    }

    /**
     * Emits clear-focus and hide-keyboard events, then records NONE as the focused field in saved
     * state.
     */
    private fun clearFocusAndHideKeyboard() {
        eventChannel.trySend(ScreenEvent.ClearFocus)
        eventChannel.trySend(ScreenEvent.UpdateKeyboard(false))
        setFocusedTextField(RecipientFieldKey.NONE)
    }

    /**
     * Overwrites the error ids of both fields, setting null where a field passed, so stale errors
     * are cleared.
     */
    private fun displayInputErrors(inputErrors: RecipientInputErrors) {
        savedStateHandle["PHONE_CODE"] =
            phoneCode.value.copy(errorId = inputErrors.phoneCodeErrorId)
        savedStateHandle["PHONE"] =
            phone.value.copy(errorId = inputErrors.phoneErrorId)
    }

    /**
     * Returns null only when both validators accept; the phone check also receives the current
     * code.
     */
    private fun getInputErrorsOrNull(): RecipientInputErrors? {
        val phoneCodeErrorId = RegistrationValidator.getPhoneCodeErrorIdOrNull(phoneCode.value.value)
        val phoneErrorId = RegistrationValidator.getPhoneErrorIdOrNull(phone.value.value, phoneCode.value.value)
        return if(phoneCodeErrorId != null || phoneErrorId != null)
            RecipientInputErrors(
                phoneCodeErrorId = phoneCodeErrorId,
                phoneErrorId = phoneErrorId,
            )
        else null
    }

    private fun setFocusedTextField(value: RecipientFieldKey) {
        savedStateHandle["focusedTextField"] = value
    }

    fun getRecipient(): String {
        // Leading zeros of the local number are dropped after the country code.
        val phoneNumber =
            phone.value.value
                .dropWhile { it == '0' }
        // Example: code "27" and phone "0821234567" give "+27821234567".
        return "+${phoneCode.value.value}$phoneNumber"
    }

    fun onImeActionClick(event: ScreenEvent) {
        eventChannel.trySend(event)
    }

    /**
     * Stays true after a successful selection until onNavigated resets it.
     */
    private val _navigate = MutableStateFlow(false)
    val navigate: StateFlow<Boolean> = _navigate.asStateFlow()

    fun onNavigated() {
        _navigate.value = false
    }

    fun onNextClick() {
        viewModelScope.launch(Dispatchers.Default) {
            // Checks both fields again here because either may never have been edited.
            val inputErrors = getInputErrorsOrNull()
            if (inputErrors == null) {
                 clearFocusAndHideKeyboard()
                 onRecipientSelected(recipient = getRecipient())
            }
            else
                displayInputErrors(inputErrors)
        }
    }

    fun onPhoneCodeSelected(input: String) = runCoroutine {
        val phoneCodeErrorId =
            RegistrationValidator.getPhoneCodeErrorIdOrNull(input)
        savedStateHandle["PHONE_CODE"] =
            phoneCode.value.copy(input, errorId = phoneCodeErrorId)
    }

    fun onPhoneEntered(input: String) = runCoroutine {
        // The phone is checked against the code current at this moment; a later code change does
        // not recheck the phone until onNextClick.
        val phoneErrorId =
            RegistrationValidator.getPhoneErrorIdOrNull(input, phoneCode.value.value)
        savedStateHandle["PHONE"] =
            phone.value.copy(input, errorId = phoneErrorId)
    }

    fun onRecipientSelected(recipient: String) = runCoroutine {
        personalDetails
            ?.let {
                // Exact string equality, so this matches only if the stored phone uses the same
                // "+code" form that getRecipient builds.
                if (it.phone == recipient) {
                    savedStateHandle["PHONE"] = phone.value
                        .copy(errorId = R.string.invalid_contact_own_number)
                }
                else {
                    _navigate.value = true
                }
            }
            ?: run {
                showSnackbar(
                    resourcesProvider.getString(
                        R.string.error_general
                    )
                )
            }
    }
}
