/*
 * Two collectors started in init keep the personal details and the support WhatsApp number
 * current, and every later action reads those cached values. Every way in passes through signIn.
 * When the screen received a token, signIn starts the Firebase session first, then runs its
 * callback. For onEnter the callback sends PinVerified, for the quiz route it opens the quiz
 * screen, and for the selfie route it opens CreatePinScreen. uiState carries loading and error
 * states, while the PIN input and both dialog flags are StateFlows.
 */
package com.symelix.qwilihub.ui.authentication

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import com.google.firebase.auth.FirebaseAuth
import com.symelix.qwilihub.R
import com.symelix.qwilihub.analytics.firebaseEvents.AnalyticsEvent
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.sha512
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.data.repo.VerificationRepository
import com.symelix.qwilihub.destinations.CreatePinScreenDestination
import com.symelix.qwilihub.destinations.ResetPinQuizScreenDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.ui.intro.RegistrationValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Checks the PIN against the one kept with the personal details (as its SHA-512), signs in with the
 * custom token of the OTP step when there is one, and starts a PIN reset: by selfie for a user
 * enrolled with biometrics, else by the security quiz.
 */
@HiltViewModel
class EnterPinViewModel @Inject constructor(
    private val preferences: Preferences,
    private val resourcesProvider: ResourcesProvider,
    private val userRepository: UserRepository,
    private val verificationRepository: VerificationRepository,
    private val connectivityService: ConnectivityService,
    private val analyticsEvent: AnalyticsEvent,
    private val configurationRepository: ConfigurationRepository,
    private val firebaseAuth: FirebaseAuth,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Read once from the navigation arguments, so every sign-in attempt made from this screen uses
     * the same token.
     */
    val token = savedStateHandle.navArgs<EnterPinScreenArgs>().token

    private var personalDetails: PersonalDetails? = null

    private val mutableEnteredPin = MutableStateFlow(InputWrapper())
    val enteredPin = mutableEnteredPin.asStateFlow()

    private val mutableSelfieRequestDialog = MutableStateFlow(false)
    val onSelfieRequestToResetPinDialog = mutableSelfieRequestDialog.asStateFlow()

    private val mutableResetQuizDialog = MutableStateFlow(false)
    val onResetQuizDialog = mutableResetQuizDialog.asStateFlow()

    private val mutableWhatsAppNumber = MutableStateFlow("")
    val whatsAppNumber = mutableWhatsAppNumber.asStateFlow()

    private val eventChannel = Channel<ScreenEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * This is Compose state rather than a flow, read by the screen directly; its Loading value
     * also blocks a second onEnter.
     */
    var uiState by mutableStateOf<UiState<Unit>>(UiState.Success(Unit))

    init {
        runCoroutine {
            // collectLatest overwrites the cached details with each emission, so the next check
            // sees the latest values.
            userRepository.personDetails.collectLatest { personalDetails = it }
        }
        runCoroutine {
            configurationRepository.configs.collectLatest {
                // Falls back to an empty number when the configs have no whatsapp_number entry.
                mutableWhatsAppNumber.value = it["whatsapp_number"] ?: ""
            }
        }
    }

    fun onPinEntered(input: String) {
        // Each keystroke clears the previous error, so an error shows only until the user edits
        // the PIN.
        mutableEnteredPin.value = mutableEnteredPin.value.copy(value = input, errorId = null)
    }

    fun onEnter() = runCoroutine {
        // Ignores presses while a sign-in or quiz request is loading, so repeated taps do not
        // start a second sign-in.
        if (uiState is UiState.Loading) return@runCoroutine
        val pin = enteredPin.value.value
        RegistrationValidator.getValidPinErrorIdOrNull(pin)?.let {
            mutableEnteredPin.value = enteredPin.value.copy(errorId = it)
            return@runCoroutine
        }
        // If the details have not been loaded yet, personalDetails is null and this comparison is
        // unequal, so every PIN is rejected as incorrect until the first emission.
        if (personalDetails?.login_pin != pin.sha512()) {
            mutableEnteredPin.value = enteredPin.value.copy(errorId = R.string.error_incorrect_pin)
            return@runCoroutine
        }
        // Clears focus and hides the keyboard before signing in. The channel has no buffer, so
        // each send waits until the screen collects it.
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        signIn { onLoggedIn() }
    }

    /**
     * With a token from the OTP step the backend session starts first; without one (the session
     * only timed out) the PIN alone lets the user in.
     */
    private fun signIn(onSignedIn: () -> Unit) {
        if (token.isEmpty()) return onSignedIn()
        uiState = UiState.Loading
        // The listener runs when the Task completes. uiState stays Loading until then, and on
        // failure the callback never runs.
        firebaseAuth.signInWithCustomToken(token).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                uiState = UiState.Success(Unit)
                onSignedIn()
            } else {
                uiState = UiState.Error(resourcesProvider.getString(R.string.error_general))
            }
        }
    }

    private fun onLoggedIn() = runCoroutine {
        preferences.setLoggedIn()
        sendEvent(PinVerified())
    }

    fun onForgotPinClick() {
        // Only an explicit true picks the selfie route; false or missing details pick the quiz.
        if (personalDetails?.is_biometric_enrolled == true) {
            mutableSelfieRequestDialog.value = true
        } else {
            mutableResetQuizDialog.value = true
        }
    }

    fun onSelfieRequestToResetPinDialogDismiss() {
        mutableSelfieRequestDialog.value = false
    }

    fun onSelfieRequestToResetPinDialogConfirm() {
        mutableSelfieRequestDialog.value = false
    }

    fun onResetQuizDialogDismiss() {
        mutableResetQuizDialog.value = false
    }

    fun onResetQuizDialogConfirm() = runCoroutine {
        mutableResetQuizDialog.value = false
        // Built first because it is the fallback message both for a missing id and for a blank
        // backend error.
        val contactSupport = resourcesProvider.getString(R.string.contact_support_to_reset_pin, whatsAppNumber.value)
        val symelixId = personalDetails?.symelix_id
        // Without an id no quiz can be requested, so the user is told to contact support.
        if (symelixId.isNullOrEmpty()) {
            uiState = UiState.Error(contactSupport)
            return@runCoroutine
        }
        uiState = UiState.Loading
        when (val result = verificationRepository.requestResetQuiz(symelixId)) {
            is ResultOf.Success -> {
                val response = result.value
                // A success flag with an empty quiz counts as a failure, and a blank error text
                // falls back to the support message.
                if (response.success && response.quiz.isNotEmpty()) {
                    // Set to Success before signIn, which sets Loading again while a token sign-in
                    // runs.
                    uiState = UiState.Success(Unit)
                    // The new PIN is saved to the account, which takes the session of the OTP step
                    signIn { runCoroutine { navigateTo(ResetPinQuizScreenDestination(response)) } }
                } else {
                    uiState = UiState.Error(response.error.ifBlank { contactSupport })
                }
            }
            is ResultOf.Failure -> uiState = UiState.Error(resourcesProvider.getString(R.string.error_general))
        }
    }

    /**
     * The selfie matched the enrolled one: the user may set a new PIN.
     */
    fun signInToFirebaseAndNavigateToCreatePin() = signIn {
        // Runs only inside signIn's callback, so with a token the Firebase session exists before
        // the create screen opens.
        runCoroutine {
            navigateTo(
                CreatePinScreenDestination(resourcesProvider.getString(R.string.account_reset_verified_selfie))
            )
        }
    }
}
