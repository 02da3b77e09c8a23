/*
 * Collects the registration form, checks each field as it is typed and again on Next, and on
 * success writes the details locally and moves on to the ID screen. Every field is an InputWrapper
 * stored in the SavedStateHandle under its own key and exposed as a StateFlow, so values, errors
 * and the focused field survive the process being recreated. Focus and keyboard changes go to the
 * screen as ScreenEvents on a channel. The navigation arguments seed the phone field and are
 * passed on unchanged when navigating.
 */
package com.symelix.qwilihub.ui.intro

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import com.google.firebase.analytics.FirebaseAnalytics
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.repo.PreferencesRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.util.PhoneUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The fields a new account starts with: names, phone, who referred the user, and the terms. They
 * are kept in the local personal details, which the account is later created from.
 */
@HiltViewModel
class RegistrationViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val preferences: Preferences,
    private val resourcesProvider: ResourcesProvider,
    private val preferencesRepository: PreferencesRepository,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Read once at construction; verifiedPhoneNumber seeds the phone field, and isOnboardFlow, the
     * number, uid and token are all forwarded to the ID screen in onNextClick.
     */
    private val args = savedStateHandle.navArgs<RegistrationScreenArgs>()

    /**
     * getStateFlow uses the given InputWrapper only when the key is absent, so after restoring,
     * the saved value and error win. Every write below must use the same key string as its flow
     * here, or the flow never changes.
     */
    val name: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("NAME", InputWrapper())
    val surname: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("SURNAME", InputWrapper())
    /**
     * Starts as the verified number with its country code removed by PhoneUtil.
     */
    val phone: StateFlow<InputWrapper> =
        savedStateHandle.getStateFlow("PHONE", InputWrapper(PhoneUtil.getNumberWithoutCountryCode(args.verifiedPhoneNumber)))
    val phoneCode: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("PHONE_CODE", InputWrapper("27"))
    val referred: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("REFERRED", InputWrapper())
    val referralCode: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("REFERRAL_CODE", InputWrapper())
    val termsAndCondition: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("TERMS_CONDITION", InputWrapper())

    var uiState by mutableStateOf<UiState<RegistrationUiState>>(UiState.Success(RegistrationUiState()))

    /**
     * Built with the default capacity, so each send suspends until the screen's collector takes
     * the event, and receiveAsFlow hands each event to one collector only.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Restored from the saved state so that, after recreation, onLaunched can put focus back on
     * the same field.
     */
    private var focusedTextField = savedStateHandle.get<RegFieldKey>("focusedTextField") ?: RegFieldKey.NONE

    fun onNameEntered(input: String) = runCoroutine {
        savedStateHandle["NAME"] = name.value.copy(value = input, errorId = RegistrationValidator.getNameErrorIdOrNull(input))
    }

    fun onSurnameEntered(input: String) = runCoroutine {
        savedStateHandle["SURNAME"] =
            surname.value.copy(value = input, errorId = RegistrationValidator.getSurnameErrorIdOrNull(input))
    }

    /**
     * Only the code's own error is refreshed. The phone's error stays as it was until the phone is
     * edited again or Next is pressed, and both of those check the number against the current
     * code.
     */
    fun onPhoneCodeSelected(input: String) = runCoroutine {
        savedStateHandle["PHONE_CODE"] =
            phoneCode.value.copy(value = input, errorId = RegistrationValidator.getPhoneCodeErrorIdOrNull(input))
    }

    fun onPhoneEntered(input: String) = runCoroutine {
        savedStateHandle["PHONE"] =
            phone.value.copy(value = input, errorId = RegistrationValidator.getPhoneErrorIdOrNull(input, phoneCode.value.value))
    }

    /**
     * Stores "true" or "false" and clears any error on the choice. A referral code already typed
     * is kept, but it is ignored while the box is unticked.
     */
    fun onReferredChanged(selected: Boolean) = runCoroutine {
        savedStateHandle["REFERRED"] = referred.value.copy(value = selected.toString(), errorId = null)
    }

    fun onReferralCodeEntered(input: String) = runCoroutine {
        savedStateHandle["REFERRAL_CODE"] =
            referralCode.value.copy(value = input, errorId = RegistrationValidator.getReferralCodeErrorIdOrNull(input))
    }

    fun onTermsAndConditionStateChanged(selected: Boolean) = runCoroutine {
        savedStateHandle["TERMS_CONDITION"] = termsAndCondition.value.copy(
            value = selected.toString(),
            errorId = RegistrationValidator.getTermsAndConditionErrorIdOrNull(selected)
        )
    }

    /**
     * Runs at once, not in a coroutine. A blur from any field resets the key to NONE, so the last
     * callback to arrive decides what is saved.
     */
    fun onTextFieldFocusChanged(key: RegFieldKey, isFocused: Boolean) {
        focusedTextField = if (isFocused) key else RegFieldKey.NONE
        savedStateHandle["focusedTextField"] = focusedTextField
    }

    fun onImeActionClick() = runCoroutine {
        eventChannel.send(ScreenEvent.MoveFocus())
    }

    /**
     * Acts only when a field had focus, for example after recreation. The 250 ms delay lets the
     * focus request land before the keyboard is asked to open. The key's name must match a
     * requester name in the screen's map.
     */
    fun onLaunched() {
        if (focusedTextField == RegFieldKey.NONE) return
        runCoroutine {
            eventChannel.send(ScreenEvent.RequestFocus(focusedTextField.name))
            delay(250)
            eventChannel.send(ScreenEvent.UpdateKeyboard(true))
        }
    }

    /**
     * A referral code is asked for only when the user says a friend referred them.
     */
    internal fun getInputErrorsOrNull(): InputErrors? = with(RegistrationValidator) {
        val referredSelected = referred.value.booleanValue
        // Example: with the box unticked and the referral code blank, referralCodeErrorId is null,
        // so only the other fields decide. With the box ticked and the code blank,
        // getReferralCodeErrorIdOrNull reports the blank code.
        val errors = InputErrors(
            nameErrorId = getNameErrorIdOrNull(name.value.value),
            surnameErrorId = getSurnameErrorIdOrNull(surname.value.value),
            phoneCodeErrorId = getPhoneCodeErrorIdOrNull(phoneCode.value.value),
            phoneErrorId = getPhoneErrorIdOrNull(phone.value.value, phoneCode.value.value),
            referredErrorId = getReferredErrorIdOrNull(referredSelected),
            referralCodeErrorId = if (referredSelected == true) getReferralCodeErrorIdOrNull(referralCode.value.value) else null,
            termsAndConditionErrorId = getTermsAndConditionErrorIdOrNull(termsAndCondition.value.booleanValue)
        )
        // This list must name every property of InputErrors; one left out would let that error
        // through.
        val ids = with(errors) {
            listOf(nameErrorId, surnameErrorId, phoneCodeErrorId, phoneErrorId, referredErrorId, referralCodeErrorId, termsAndConditionErrorId)
        }
        if (ids.all { it == null }) null else errors
    }

    /**
     * Writes every field's error, nulls included, so errors fixed since the last attempt
     * disappear; values are left untouched.
     */
    private fun displayInputErrors(errors: InputErrors) {
        savedStateHandle["NAME"] = name.value.copy(errorId = errors.nameErrorId)
        savedStateHandle["SURNAME"] = surname.value.copy(errorId = errors.surnameErrorId)
        savedStateHandle["PHONE_CODE"] = phoneCode.value.copy(errorId = errors.phoneCodeErrorId)
        savedStateHandle["PHONE"] = phone.value.copy(errorId = errors.phoneErrorId)
        savedStateHandle["REFERRED"] = referred.value.copy(errorId = errors.referredErrorId)
        savedStateHandle["REFERRAL_CODE"] = referralCode.value.copy(errorId = errors.referralCodeErrorId)
        savedStateHandle["TERMS_CONDITION"] = termsAndCondition.value.copy(errorId = errors.termsAndConditionErrorId)
    }

    fun onNextClick() = runCoroutine {
        getInputErrorsOrNull()?.let {
            displayInputErrors(it)
            return@runCoroutine
        }
        // Each send suspends until the screen takes it, so focus is cleared and the keyboard
        // hidden before the details are saved.
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        // Cleared and saved so that coming back to this screen does not refocus a field.
        focusedTextField = RegFieldKey.NONE
        savedStateHandle["focusedTextField"] = focusedTextField

        savePersonalDetails()
        uiState = UiState.Success(RegistrationUiState(detailsUpdated = true))
        navigateTo(IdScreenDestination(args.isOnboardFlow, args.verifiedPhoneNumber, args.uid, args.token, true))
    }

    private suspend fun savePersonalDetails() {
        // A new random id is made on every successful Next. It replaces any stored symelix_id and
        // is also given to analytics below.
        val sessionId = UUID.randomUUID().toString()
        // Any non-Success result counts as no stored details. apply then fills a blank
        // PersonalDetails, or changes the loaded one in place so fields not set here keep their
        // values.
        val current = userRepository.getCurrentDetails().let { if (it is ResultOf.Success) it.value else null }
        val details = (current ?: PersonalDetails()).apply {
            symelix_id = sessionId
            name = this@RegistrationViewModel.name.value.value.trim()
            surname = this@RegistrationViewModel.surname.value.value.trim()
            phone = PhoneUtil.formatNationalCompact(this@RegistrationViewModel.phone.value.value, phoneCode.value.value)
            country_code = phoneCode.value.value
            // Set to null when the box is unticked, so an earlier referral is not kept.
            referred_by = if (referred.value.booleanValue == true) referralCode.value.value.trim() else null
            language = preferencesRepository.getLanguage()
        }
        userRepository.updateLocal(details)

        firebaseAnalytics.setUserId(sessionId)
        firebaseAnalytics.setUserProperty("symelixID", sessionId)
        firebaseAnalytics.setUserProperty("symelixLanguage", details.language)
    }
}
