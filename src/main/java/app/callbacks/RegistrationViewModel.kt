/*
 * Holds the registration form: route arguments become read-only values, and each input is a
 * StateFlow tied to a SavedStateHandle key, so the value can outlive process recreation.
 * SaveTermsState and ValidateField write InputWrapper values under the same keys. clearFocus sends
 * UI events and resets focus. savePersonalDetails merges the current field values into the stored
 * PersonalDetails, writes the result, copies it into analytics user properties and then navigates
 * onward.
 */
package app.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import androidx.navigation.toRoute
import app.dispatch3.StringUtils2
import app.repository.UserRepositoryImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.local.entities.getFullName
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.runBlocking

class RegistrationViewModel(
    private val userRepository: UserRepositoryImpl,
    private val navigationHost: AppContext,
    private val stringProvider: StringProvider,
    private val translator: AppRepository,
    private val analytics: FirebaseAnalytics,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val termsAccepted: Boolean
    val initialCountry: String
    val initialLanguage: String
    val initialReferrer: String
    private val sessionId: String

    val nameField: StateFlow<InputWrapper>
    val surnameField: StateFlow<InputWrapper>

    val phoneField: StateFlow<InputWrapper>
    val phoneCodeField: StateFlow<InputWrapper>
    val referralStateField: StateFlow<InputWrapper>
    val referralCodeField: StateFlow<InputWrapper>
    val termsConditionField: StateFlow<InputWrapper>
    var focusedTextField: FocusedTextField

    val uiState: MutableState<Any>
    val events: Channel<Any>
    val eventFlow: Flow<Any>

    init {
        val args: RegistrationScreenArgs = savedStateHandle.toRoute()
        // These properties take route arguments under other names: termsAccepted is isOnboardFlow,
        // initialCountry is verifiedPhoneNumber, initialLanguage is uid and initialReferrer is
        // token. SubmitRegistration passes them on in the next route.
        termsAccepted = args.isOnboardFlow
        initialCountry = args.verifiedPhoneNumber
        initialLanguage = args.uid
        initialReferrer = args.token

        // A new id is made each time this ViewModel is built. It becomes both the analytics user
        // id and symelix_id.
        sessionId = UUID.randomUUID().toString()

        nameField = createFieldState(null, savedStateHandle, "NAME")
        surnameField = createFieldState(null, savedStateHandle, "SURNAME")
        // phoneField is built with getStateFlow directly so that its first value can be the
        // national part of the verified number. With no verified number it starts empty. A value
        // already saved under PHONE takes precedence over this default.
        val defaultPhone = if (initialCountry.isNotEmpty()) PhoneNumbers.nationalSignificantNumber(initialCountry, true) else ""
        phoneField = savedStateHandle.getStateFlow("PHONE", InputWrapper(defaultPhone))
        phoneCodeField = createFieldState("27", savedStateHandle, "PHONE_CODE")
        referralStateField = createFieldState(null, savedStateHandle, "REFERRAL_STATE")
        referralCodeField = createFieldState(null, savedStateHandle, "REFERRAL_CODE")
        termsConditionField = createFieldState(null, savedStateHandle, "TERMS_CONDITION")

        val lastFocused: FocusedTextField? = savedStateHandle["focusedTextField"]
        focusedTextField = lastFocused ?: FocusedTextField.NONE

        uiState = mutableStateOf<Any>(IdleState)
        events = Channel()
        // Channel() has no buffer, so each send in clearFocus and SubmitRegistration suspends
        // until the UI collects eventFlow. receiveAsFlow hands each event to one collector only.
        eventFlow = events.receiveAsFlow()

        val referredBy: String? = navigationHost.preferences?.getString("referred_by", null)
        // A missing preferences object or a missing referred_by value yields an empty list. The
        // second value goes through orDefault with an empty-string fallback. The SuccessState set
        // below replaces IdleState before init ends.
        val splitStrings = if (referredBy != null) {
            StringUtils2.split(referredBy, arrayOf("-"), false, 2)
        } else {
            emptyList()
        }

        val firstString = ListUtils.firstOrNull(splitStrings)
        val lastString = StringHelper.orDefault(ListUtils.lastOrNull(splitStrings)) { "" }
        uiState.value = SuccessState(RegistrationUiState(firstString, lastString))

        analytics.setUserId(sessionId)
    }

    internal suspend fun clearFocus() {
        events.send(ClearEvent)
        // The two events go out in this order, and focus is reset only after both have been
        // received.
        events.send(BooleanSpec(false))

        focusedTextField = FocusedTextField.NONE
        savedStateHandle["focusedTextField"] = FocusedTextField.NONE
    }

    internal suspend fun savePersonalDetails() {
        // Only the first value from the repository flow is used. When it is null, a default
        // PersonalDetails is filled in instead.
        val currentDetails = userRepository.getPersonalDetailsFlow().first()
        val mutableDetails = currentDetails ?: PersonalDetails()

        val id = sessionId
        val fName = nameField.value.value
        val lName = surnameField.value.value
        val code = phoneCodeField.value.value
        val phone = phoneField.value.value
        val refCode = referralCodeField.value.value

        // Picks the language name whose code equals the translator's current code, with "en"
        // passed in. With no match, language is stored as null.
        val foundLang = LocaleHelper.getLanguageNames().find { (code, _) ->
            code == runBlocking { translator.currentLanguageCode("en") }
        }
        val langName = foundLang?.second

        var updatedDetails = mutableDetails.copy(
            symelix_id = id,
            name = fName,
            surname = lName,
            phone = phone,
            country_code = code,
            referral_code = refCode,
            language = langName
        )

        if (currentDetails != null) {
            updatedDetails.id = 1
        }

        userRepository.updatePersonalDetails(updatedDetails)

        val fullName = updatedDetails.getFullName()
        analytics.setUserProperty("fullName", fullName)
        analytics.setUserProperty("emailID", updatedDetails.email)
        analytics.setUserProperty("symelixID", updatedDetails.symelix_id)
        analytics.setUserProperty("symelixLanguage", updatedDetails.language)

        val formattedPhone = PhoneNumbers.formatInternational(updatedDetails.phone!!, updatedDetails.country_code)
        analytics.setUserProperty("phone", formattedPhone)

        navigationHost.navigateToNext()
    }
}
