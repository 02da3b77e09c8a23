/*
 * Backs a profile editing screen whose form fields are state flows read from SavedStateHandle
 * under string keys, so their contents survive recreation. Each on...Entered handler rewrites its
 * key with a copied wrapper that holds the new value and, when asked, a validation error id.
 * During init the repository's person details stream fills these fields with validation off and
 * keeps the loaded record and its id. Saving checks all four text fields, then either shows the
 * errors, or clears focus and writes the edited record remotely, after which it stores a changed
 * language or shows a snackbar. One-off screen actions such as focus and keyboard changes go out
 * through a channel exposed as events.
 */
package com.symelix.qwilihub.ui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.LanguageUpdated
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.UiOption
import com.symelix.qwilihub.common.compose.DropdownInputWrapper
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.removeSpaces
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.repo.PreferencesRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.ui.home.NotificationType
import com.symelix.qwilihub.util.LocaleHelper
import com.symelix.qwilihub.util.PhoneUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    val userRepo: UserRepository,
    private val preferencesRepo: PreferencesRepository,
    private val resources: ResourcesProvider,
    private val handle: SavedStateHandle,
) : BaseViewModel() {
    /**
     * Starts as false and is shared eagerly, so loggedIn.value reads false until the repository
     * emits, and onLoginClick branches on that value.
     */
    val loggedIn = userRepo.loggedIn.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * These keys must match the ones written by the handlers and by displayInputErrors, or writes
     * land on a key that no flow observes.
     */
    val name = handle.getStateFlow("NAME", InputWrapper())
    val surname = handle.getStateFlow("SURNAME", InputWrapper())
    val idNumber = handle.getStateFlow("ID_NUMBER", InputWrapper())
    val email = handle.getStateFlow("EMAIL", InputWrapper())
    val preferredLanguage =
        handle.getStateFlow(
            "PREFERRED_LANGUAGE",
            DropdownInputWrapper()
        )
    val idType = handle.getStateFlow("ID_TYPE", InputWrapper())

    private val _uiState: MutableState<UiState<ProfileScreenUiState>> =
        mutableStateOf(UiState.Loading)
    var uiState: UiState<ProfileScreenUiState>
        get() = _uiState.value
        set(value) {
            _uiState.value = value
        }

    /**
     * Only the second element of each language pair is offered as a dropdown option.
     */
    val preferredLanguageOptions = LocaleHelper.languages.map { it.second }
    val phoneNumber : MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Holds the last record received; onSaveClick edits this same object in place before sending
     * it.
     */
    var personalDetails = PersonalDetails()

    private val loginSuccessDialogFlow = MutableStateFlow(false)
    val loginSuccessDialog = loginSuccessDialogFlow.asStateFlow()

    /**
     * Read back from saved state so that onLaunched can refocus the field that was focused before
     * recreation.
     */
    private var focusedTextField: ProfileFieldKey =
        handle["focusedTextField"] ?: ProfileFieldKey.NONE

    /**
     * Default rendezvous channel: send suspends until the screen receives, while the trySend in
     * onImeActionClick drops the event if no receiver is waiting.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val events = eventChannel.receiveAsFlow()

    private var personId = 0

    init {
        runCoroutine {
            // collectLatest abandons the handling of a record when a newer one arrives; fields are
            // filled with validate=false so loaded data shows no errors.
            userRepo.personDetails.filterNotNull().collectLatest {
                onNameEntered(it.name ?: "", false)
                onSurnameEntered(it.surname ?: "", false)
                onIdNumberEntered(it.id_number ?: "", false)
                val phone = it.phone ?: ""
                // An empty or null phone stays empty; any other value is formatted in national
                // form using the record's country_code.
                phoneNumber.value = if(phone == "") ""
                else PhoneUtil.formatNational(it.phone ?: "", it.country_code)
                onUserEmailEntered((it.email ?: ""), false)
                onPreferredLanguageChanged(it.language ?: "")
                // Only id_type "za" gives true; any other value, including null, gives false.
                onIdTypeStateChanged(it.id_type == "za")
                personalDetails = it
                personId = it.id
            }
        }
        uiState = UiState.Success(ProfileScreenUiState(false))
    }

    fun onSaveClick() {
        viewModelScope.launch(Dispatchers.Default) {
            // Any field error stops the save after the errors are shown, so nothing is sent.
            getInputErrorsOrNull()?.let {
                displayInputErrors(it)
                return@launch
            }
            clearFocusAndHideKeyboard()
            val selectedLanguage = preferredLanguage.value.option.value
            //check if language has been updated
            val languageUpdated = personalDetails.language != selectedLanguage
            // run edits personalDetails itself and returns it, so the held record already has the
            // edits before update is called.
            val updatedPersonDetails = personalDetails.run {
                name = this@ProfileViewModel.name.value.value
                surname = this@ProfileViewModel.surname.value.value
                email = this@ProfileViewModel.email.value.value
                // Strips the spaces that national formatting adds, e.g. "082 123 4567" is stored
                // as "0821234567".
                phone = phoneNumber.value.removeSpaces()
                language = selectedLanguage
                id_number = idNumber.value.value
                // A null or false booleanValue both give "other".
                id_type = if (idType.value.booleanValue == true) "za" else "other"
                id = personId
                this
            }
            update(
                details = updatedPersonDetails,
                languageUpdated = languageUpdated,
            )
        }
    }

    private suspend fun clearFocusAndHideKeyboard(){
        // Clears focus, hides the keyboard, then resets the saved focus key so that onLaunched
        // will not restore focus later.
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        setFocusedTextField(ProfileFieldKey.NONE)
    }

    /**
     * Replaces only the error ids and keeps the values; a null id removes that field's error.
     */
    private fun displayInputErrors(inputErrors: ProfileInputErrors) {
        handle["ID_NUMBER"] =
            idNumber.value.copy(errorId = inputErrors.idNumberErrorId)
        handle["EMAIL"] =
            email.value.copy(errorId = inputErrors.emailErrorId)
        handle["NAME"] =
            name.value.copy(errorId = inputErrors.nameErrorId)
        handle["SURNAME"] =
            surname.value.copy(errorId = inputErrors.surnameErrorId)
    }

    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Default) {
            // Focus is requested by the enum's name; the 250 ms pause comes before the keyboard is
            // shown.
            eventChannel.send(ScreenEvent.RequestFocus(focusedTextField.name))
            delay(250)
            eventChannel.send(ScreenEvent.UpdateKeyboard(true))
        }
    }

    private fun getInputErrorsOrNull(): ProfileInputErrors? {
        val nameErrorId = ProfileValidator.getNameErrorIdOrNull(name.value.value)
        val surnameErrorId =
            ProfileValidator.getSurnameErrorIdOrNull(surname.value.value)
        val idNumberErrorId = ProfileValidator.getIdNumberErrorIdOrNull(
            idNumber.value.value,
            idType.value.booleanValue == true
        )
        val emailErrorId = ProfileValidator.getEmailErrorIdOrNull(email.value.value)
        // Returns null only when all four checks pass; for example, an invalid email alone gives
        // ProfileInputErrors(null, null, emailId, null).
        return if (nameErrorId == null && surnameErrorId == null && idNumberErrorId == null && emailErrorId == null) {
            null
        } else {
            ProfileInputErrors(
                nameErrorId, surnameErrorId, emailErrorId, idNumberErrorId
            )
        }
    }

    private fun setFocusedTextField(value: ProfileFieldKey) {
        focusedTextField = value
        handle["focusedTextField"] = value
    }

    /**
     * When validate is false the error is cleared, not kept, and the validator result is ignored.
     */
    fun onIdNumberEntered(input: String, validate: Boolean = true) = runCoroutine {
        val idNumberErrorId = ProfileValidator.getIdNumberErrorIdOrNull(
            input,
            idType.value.booleanValue == true
        )
        handle["ID_NUMBER"] =
            idNumber.value.copy(
                value = input,
                errorId = if (!validate) null else idNumberErrorId
            )
    }

    fun onIdTypeStateChanged(input: Boolean) = runCoroutine {
        handle["ID_TYPE"] = idType.value.copy(value = input.toString())
        // Re-applies the current number without validation, which clears any old error under the
        // new type; an empty number is left as it is.
        if (idNumber.value.value.isNotEmpty()) {
            onIdNumberEntered(idNumber.value.value, validate = false)
        }
    }

    /**
     * Passes the IME action straight to the screen without changing any state.
     */
    fun onImeActionClick(event: ScreenEvent) {
        eventChannel.trySend(event)
    }

    fun onLaunched() {
        // Does nothing unless a field was focused before recreation.
        if (focusedTextField != ProfileFieldKey.NONE)
            focusOnLastSelectedTextField()
    }

    /**
     * When logged out, opens authentication; when logged in, signs out and sends LoggedOut.
     */
    fun onLoginClick() = runCoroutine {
        if (!loggedIn.value) {
            navigateToAuthentication(NotificationType.LOGGED_OUT)
            return@runCoroutine
        }
        userRepo.signOutUser()
        sendEvent(LoggedOut())
    }

    fun onLoginSuccessDialogDismiss() {
        loginSuccessDialogFlow.value = false
    }

    fun onNameEntered(input: String, validate: Boolean = true) = runCoroutine {
        val nameErrorId = ProfileValidator.getNameErrorIdOrNull(input)
        handle["NAME"] =
            name.value.copy(
                value = input,
                errorId = if (!validate) null else nameErrorId
            )
    }

    /**
     * The same string fills both parts of UiOption; position is not used.
     */
    fun onPreferredLanguageChanged(input: String, position:Int? = null) = runCoroutine {
        handle["PREFERRED_LANGUAGE"] =
            preferredLanguage.value.copy(option = UiOption(input, input))
    }

    fun onSurnameEntered(input: String, validate: Boolean = true) = runCoroutine {
        val surnameErrorId = ProfileValidator.getSurnameErrorIdOrNull(input)
        handle["SURNAME"] =
            surname.value.copy(
                value = input,
                errorId = if (!validate) null else surnameErrorId
            )
    }

    fun onTextFieldFocusChanged(key: ProfileFieldKey, isFocused: Boolean) {
        // Focus loss on any field resets the saved key to NONE, not just for the field that had
        // focus.
        val value = if (!isFocused) ProfileFieldKey.NONE else key
        setFocusedTextField(value)
    }

    fun onUserEmailEntered(input: String, validate: Boolean = true) = runCoroutine {
        val emailErrorId = ProfileValidator.getEmailErrorIdOrNull(input)
        handle["EMAIL"] =
            email.value.copy(
                value = input,
                errorId = if (!validate) null else emailErrorId
            )
    }

    fun showLoginSuccessDialog() {
        loginSuccessDialogFlow.value = true
    }

    /**
     * The remote update always runs first. A language change then stores the code and sends
     * LanguageUpdated instead of the snackbar, and a null language ends with neither.
     */
    fun update(
        details: PersonalDetails,
        languageUpdated: Boolean,
    ) = runCoroutine {
        userRepo.updateRemote(details)
        if (languageUpdated) {
            val languageCode = details.language ?: return@runCoroutine
            preferencesRepo.updateLanguage(languageCode)
            sendEvent(LanguageUpdated)
            return@runCoroutine
        }
        showSnackbar(
            resources.getString(R.string.details_updated)
        )
    }
}
