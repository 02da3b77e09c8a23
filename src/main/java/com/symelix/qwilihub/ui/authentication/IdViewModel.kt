/*
 * Every form field lives in the SavedStateHandle under its own key and is read back as a
 * StateFlow, so input and error ids survive recreation, and each change is a write to that key.
 * init fills empty fields from the stored personal details before leaving Loading. onSend
 * validates the fields, checks the network, hides the keyboard, saves the details locally and then
 * navigates. Screen events travel through a channel that the screen collects.
 */
package com.symelix.qwilihub.ui.authentication

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.CreatePinScreenDestination
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.LoginOrRegisterScreenDestination
import com.symelix.qwilihub.destinations.VerifyPhoneScreenDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.intro.RegistrationValidator
import com.symelix.qwilihub.util.PhoneUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Holds the ID step: names, South African ID or passport number and phone. They are kept in the
 * local personal details; a phone that is not verified yet goes to the OTP step, a verified one
 * (uid and token in the arguments) straight on to create the PIN.
 */
@HiltViewModel
class IdViewModel @Inject constructor(
    private val preferences: Preferences,
    private val userRepository: UserRepository,
    private val firebaseAuth: FirebaseAuth,
    private val resourcesProvider: ResourcesProvider,
    connectivityService: ConnectivityService,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private val args = savedStateHandle.navArgs<IdScreenArgs>()
    val uid = args.uid

    /**
     * Each value and its error id are kept together; handlers copy the current wrapper and write
     * it back, so changing one keeps the other.
     */
    val name: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("NAME", InputWrapper())
    val surname: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("SURNAME", InputWrapper())
    val idNumber: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("ID_NUMBER", InputWrapper())
    /**
     * The ID type is kept as the text "true" (South African ID, the default) or "false"; reads
     * compare booleanValue with == true, so anything else counts as another document.
     */
    val idType: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("ID_TYPE", InputWrapper("true"))
    val phone: StateFlow<InputWrapper> =
        savedStateHandle.getStateFlow("PHONE", InputWrapper(PhoneUtil.getNumberWithoutCountryCode(args.verifiedPhoneNumber)))
    val phoneCode: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("PHONE_CODE", InputWrapper("27"))

    /**
     * True unless init finds both names stored; while false, the name fields are neither validated
     * nor written into the details.
     */
    private val mutableShowNameAndSurname = MutableStateFlow(true)
    val showNameAndSurname = mutableShowNameAndSurname.asStateFlow()

    var uiState by mutableStateOf<UiState<IdVerificationScreenUiState>>(UiState.Loading)

    /**
     * Made with no capacity: send suspends until the screen takes the event, and receiveAsFlow
     * hands each event to only one collector.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val events = eventChannel.receiveAsFlow()

    private var focusedTextField = savedStateHandle.get<IdVerificationFieldKey>("focusedTextField")
        ?: IdVerificationFieldKey.NONE

    /**
     * Collected eagerly so the value is current when onSend reads it; it stays Unknown until the
     * service emits, and only Disconnected stops a send.
     */
    private val networkStatus = connectivityService.networkStatus
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown)

    private var personalDetails: PersonalDetails? = null

    init {
        runCoroutine {
            // A first-time user has no details yet
            personalDetails = userRepository.getCurrentDetails().let { if (it is ResultOf.Success) it.value else null }
            // With no details, whether none are stored or the read failed, nothing is prefilled
            // and the name fields stay shown.
            personalDetails?.let { details ->
                // Names already given at registration are not asked for again
                mutableShowNameAndSurname.value = details.name.isNullOrBlank() || details.surname.isNullOrBlank()
                // Only empty fields are filled, so input restored from saved state is never
                // overwritten; a stored type "za" becomes "true" and any other type becomes
                // "false".
                if (idNumber.value.value.isEmpty() && !details.id_number.isNullOrEmpty()) {
                    savedStateHandle["ID_NUMBER"] = InputWrapper(details.id_number!!)
                    savedStateHandle["ID_TYPE"] = InputWrapper((details.id_type == "za").toString())
                }
                if (phone.value.value.isEmpty() && !details.phone.isNullOrEmpty()) {
                    savedStateHandle["PHONE"] = InputWrapper(PhoneUtil.formatNationalCompact(details.phone!!, details.country_code))
                    savedStateHandle["PHONE_CODE"] = InputWrapper(details.country_code)
                }
            }
            uiState = UiState.Success(IdVerificationScreenUiState())
        }
    }

    fun isOnBoardFlow() = args.isOnboardFlow

    fun onNameEntered(input: String) {
        savedStateHandle["NAME"] = name.value.copy(value = input, errorId = RegistrationValidator.getNameErrorIdOrNull(input))
    }

    fun onSurnameEntered(input: String) {
        savedStateHandle["SURNAME"] =
            surname.value.copy(value = input, errorId = RegistrationValidator.getSurnameErrorIdOrNull(input))
    }

    /**
     * Switching the type clears the ID error but keeps the number, which is checked against the
     * new type on the next keystroke or at send.
     */
    fun onIdTypeChanged(isSaId: Boolean) {
        savedStateHandle["ID_TYPE"] = idType.value.copy(value = isSaId.toString())
        savedStateHandle["ID_NUMBER"] = idNumber.value.copy(errorId = null)
    }

    fun onIdNumberEntered(input: String) {
        savedStateHandle["ID_NUMBER"] = idNumber.value.copy(
            value = input,
            errorId = RegistrationValidator.getIdNumberErrorIdOrNull(input, idType.value.booleanValue == true)
        )
    }

    fun onPhoneEntered(input: String) {
        // The phone is checked against the code selected at that moment; picking another code
        // later does not recheck it until the next keystroke or send.
        savedStateHandle["PHONE"] =
            phone.value.copy(value = input, errorId = RegistrationValidator.getPhoneErrorIdOrNull(input, phoneCode.value.value))
    }

    fun onPhoneCodeSelected(input: String) {
        savedStateHandle["PHONE_CODE"] =
            phoneCode.value.copy(value = input, errorId = RegistrationValidator.getPhoneCodeErrorIdOrNull(input))
    }

    fun onImeActionClick(event: ScreenEvent) {
        // trySend does not suspend; on this channel the event arrives only if the screen is
        // waiting for one at that moment, otherwise it is dropped.
        eventChannel.trySend(event)
    }

    fun onTextFieldFocusChanged(key: IdVerificationFieldKey, isFocused: Boolean) {
        focusedTextField = if (isFocused) key else IdVerificationFieldKey.NONE
        savedStateHandle["focusedTextField"] = focusedTextField
    }

    /**
     * Does nothing when no field was focused; otherwise it asks the screen to focus the saved
     * field and, 250 ms later, to show the keyboard, so the two requests arrive in that order.
     */
    fun onLaunched() {
        if (focusedTextField == IdVerificationFieldKey.NONE) return
        runCoroutine {
            eventChannel.send(ScreenEvent.RequestFocus(focusedTextField.name))
            delay(250)
            eventChannel.send(ScreenEvent.UpdateKeyboard(true))
        }
    }

    /**
     * A step after this one was left: the form shows again, nothing is kept of that step.
     */
    fun onVerificationCancelled() {
        uiState = UiState.Success(IdVerificationScreenUiState())
    }

    /**
     * Pops up to and including the log-in gate, so going back from home does not return to it.
     */
    fun onVerifyLater() = runCoroutine {
        navigateTo(HomeScreenDestination()) {
            popUpTo(LoginOrRegisterScreenDestination.route) { inclusive = true }
        }
    }

    /**
     * All four checks run together, with names skipped while hidden, and null means every check
     * passed. Example: a bad phone with hidden names gives errors where only phoneErrorId is set.
     */
    internal fun getInputErrorsOrNull(): InputErrors? = with(RegistrationValidator) {
        val errors = InputErrors(
            phoneErrorId = getPhoneErrorIdOrNull(phone.value.value, phoneCode.value.value),
            idNumberErrorId = getIdNumberErrorIdOrNull(idNumber.value.value, idType.value.booleanValue == true),
            nameErrorId = if (showNameAndSurname.value) getNameErrorIdOrNull(name.value.value) else null,
            surnameErrorId = if (showNameAndSurname.value) getSurnameErrorIdOrNull(surname.value.value) else null,
        )
        if (listOf(errors.phoneErrorId, errors.idNumberErrorId, errors.nameErrorId, errors.surnameErrorId)
                .all { it == null }
        ) null else errors
    }

    fun onSend() = runCoroutine {
        // All four fields get their new error id, which also clears errors on fields that are now
        // valid; nothing is saved and no navigation happens.
        getInputErrorsOrNull()?.let { errors ->
            savedStateHandle["PHONE"] = phone.value.copy(errorId = errors.phoneErrorId)
            savedStateHandle["ID_NUMBER"] = idNumber.value.copy(errorId = errors.idNumberErrorId)
            savedStateHandle["NAME"] = name.value.copy(errorId = errors.nameErrorId)
            savedStateHandle["SURNAME"] = surname.value.copy(errorId = errors.surnameErrorId)
            return@runCoroutine
        }
        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resourcesProvider.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))

        // Stored details are reused, so fields not set here keep their values; names are
        // overwritten only when the form showed them.
        val details = (personalDetails ?: PersonalDetails()).apply {
            if (showNameAndSurname.value) {
                name = this@IdViewModel.name.value.value.trim()
                surname = this@IdViewModel.surname.value.value.trim()
            }
            id_number = idNumber.value.value.trim()
            id_type = if (idType.value.booleanValue == true) "za" else "other"
            // The phone is stored in national compact form with its code kept separately, the same
            // pair that init reads back.
            phone = PhoneUtil.formatNationalCompact(this@IdViewModel.phone.value.value, phoneCode.value.value)
            country_code = phoneCode.value.value
        }
        userRepository.updateLocal(details)
        personalDetails = details

        // The route depends only on uid: the OTP step gets the number in international compact
        // form, and the PIN step gets a heading, the uid and the token.
        if (uid.isEmpty()) {
            val phoneNumber = PhoneUtil.formatInternationalCompact(phone.value.value, phoneCode.value.value)
            navigateTo(VerifyPhoneScreenDestination(phoneNumber))
        } else {
            navigateTo(
                CreatePinScreenDestination(resourcesProvider.getString(R.string.create_pin_heading), uid, args.token)
            )
        }
    }
}
