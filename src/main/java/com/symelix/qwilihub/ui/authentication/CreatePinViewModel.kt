/*
 * Collects a new PIN and its confirmation, validates both, and stores the PIN as a SHA-512 hash on
 * the cached personal details. When the navigation args carry a uid, it then asks the repository
 * to create the authenticated user, copies the returned account fields back, syncs, and signs in
 * to Firebase with the args token before marking the user logged in. With an empty uid, it marks
 * the user logged in and onboarded at once and pushes the details remotely. The loading state
 * stops a second save while one is running, and the cached details must have arrived from the
 * repository before saving can succeed.
 */
package com.symelix.qwilihub.ui.authentication

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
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
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.RegisterSelfieScreenDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.ui.intro.RegistrationValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CreatePinViewModel @Inject constructor(
    private val resourcesProvider: ResourcesProvider,
    private val preferences: Preferences,
    private val userRepository: UserRepository,
    private val analyticsEvent: AnalyticsEvent,
    handle: SavedStateHandle,
    private val firebaseAuth: FirebaseAuth,
) : BaseViewModel() {
    /**
     * Filled by the repository flow collected in init and null until its first emission; savePin
     * reports a general error while it is still null.
     */
    private var personalDetails: PersonalDetails? = null

    private val mutableEnteredPin = MutableStateFlow(InputWrapper())
    val enteredPin = mutableEnteredPin.asStateFlow()

    private val mutableConfirmedPin = MutableStateFlow(InputWrapper())
    val confirmedPin = mutableConfirmedPin.asStateFlow()

    /**
     * Carries one-off screen events; receiveAsFlow hands each event to a single collector, so an
     * event is not replayed to a later collector.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Read from the saved state in init; a non-empty uid selects the account-creation path in
     * savePin, and token is the custom token used for Firebase sign-in.
     */
    var args: CreatePinScreenArgs
    var resetPinDescription: MutableStateFlow<String>

    /**
     * Starts as Success rather than Loading, so the first savePin call passes the Loading guard.
     */
    private val uiState = mutableStateOf<UiState<CreatePinScreenUiState>>(UiState.Success(CreatePinScreenUiState()))

    fun getUiState(): UiState<CreatePinScreenUiState> = uiState.value
    fun setUiState(newState: UiState<CreatePinScreenUiState>) {
        uiState.value = newState
    }

    init {
        args = handle.navArgs()
        resetPinDescription = MutableStateFlow(args.heading)

        // Every emission replaces the cached details, so savePin and createNewUser always work on
        // the most recent copy.
        runCoroutine {
            userRepository.personDetails.collectLatest {
                this@CreatePinViewModel.personalDetails = it
            }
        }
    }

    /**
     * Focus is cleared before the keyboard-hide event is sent, and both go out in that order
     * through the same channel.
     */
    internal suspend fun clearFocusAndHideKeyboard() {
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
    }

    /**
     * The launched work runs on Dispatchers.Default. Any validation error is shown on the fields
     * and nothing is saved; otherwise the entered PIN is passed to savePin.
     */
    fun onCreatePinClick() = runCoroutine {
        viewModelScope.launch(Dispatchers.Default) {
            val errors = getInputErrorsOrNull()

            if (errors != null) {
                displayInputErrors(errors)
            } else {
                clearFocusAndHideKeyboard()
                savePin(enteredPin.value.value)
            }
        }
    }

    fun savePin(pin: String) = runCoroutine {
        // A tap while a save is still in progress returns here, so the PIN is never saved twice at
        // once.
        if (uiState.value is UiState.Loading) return@runCoroutine
        setUiState(UiState.Loading)

        personalDetails?.let { details ->
            details.login_pin = pin.sha512()
            details.is_blacklisted = false
            // With a uid, only the local copy is updated before createNewUser runs, and the login
            // state is set later by setUserLoggedIn. Without a uid, everything completes here and
            // PinVerified is sent after the success state is set.
            if (args.uid.isNotEmpty()) {
                userRepository.updateLocal(details)
                createNewUser()
            } else {
                preferences.setLoggedIn()
                preferences.onboardComplete()
                userRepository.updateRemote(details)
                sendEvent(LoggedIn())
                pinCreationAnalyticsEvent()
                setUiState(
                    UiState.Success(
                        CreatePinScreenUiState(
                            isSuccess = true
                        )
                    )
                )
                sendEvent(PinVerified())
            }
        } ?: run {
            setUiState(UiState.Error(resourcesProvider.getString(R.string.error_general)))
        }
    }

    fun onPinEntered(input: String) = runCoroutine {
        // Typing into a field clears that field's earlier error.
        mutableEnteredPin.value = mutableEnteredPin.value.copy(value = input, errorId = null)
    }

    fun onPinConfirmed(input: String) = runCoroutine {
        mutableConfirmedPin.value = mutableConfirmedPin.value.copy(value = input, errorId = null)
    }

    /**
     * Both fields are overwritten, so a null error id clears any error previously shown on that
     * field.
     */
    internal fun displayInputErrors(errors: CreatePinInputErrors) {
        mutableEnteredPin.value = mutableEnteredPin.value.copy(errorId = errors.enteredPinErrorId)
        mutableConfirmedPin.value =
            mutableConfirmedPin.value.copy(errorId = errors.confirmedPinNumberErrorId)
    }

    /**
     * Returns errors when either check fails. For example, a valid PIN with a mismatched
     * confirmation yields CreatePinInputErrors(null, confirmErrorId), and only the confirmation
     * field shows an error.
     */
    internal fun getInputErrorsOrNull() = with(RegistrationValidator) {
        val enteredPinErrorIdOrNull = getValidPinErrorIdOrNull(enteredPin.value.value)
        val confirmedPinErrorIdOrNull =
            getValidConfirmedPinErrorIdOrNull(enteredPin.value.value, confirmedPin.value.value)

        if (enteredPinErrorIdOrNull != null || confirmedPinErrorIdOrNull != null) {
            CreatePinInputErrors(enteredPinErrorIdOrNull, confirmedPinErrorIdOrNull)
        } else {
            null
        }
    }

    private fun pinCreationAnalyticsEvent() {
        // The preferences flag limits the conversion event to the first PIN creation, even if this
        // path runs again.
        if (!preferences.isPinCreated()) {
            analyticsEvent.conversionEvent(
                "new_pin_creation",
                "create pin",
                "create pin"
            )
            preferences.pinCreated()
        }
    }

    /**
     * Only a Success with success == true continues to sync and Firebase sign-in. A false flag or
     * a Failure sets an error state, signs out of Firebase, shows a snackbar and returns to the
     * home screen.
     */
    private fun createNewUser() = runCoroutine {
        val result = userRepository.createAuthenticatedUser(args.uid)
        if (result is ResultOf.Success) {
            val data = result.value
            if (data.success == true) {
                if (!data.symelix_id.isNullOrBlank()) {
                    // These fields are copied only when the response has a non-blank symelix_id.
                    // In that case the server's login_pin replaces the hash set in savePin.
                    personalDetails?.symelix_id = data.symelix_id
                    personalDetails?.login_pin = data.login_pin
                    personalDetails?.referral_code = data.referral_code
                    personalDetails?.referral_link = data.referral_link
                    personalDetails?.biometric_id = data.user_details?.biometric_id
                    personalDetails?.is_biometric_enrolled =
                        data.user_details?.is_biometric_enrolled
                    personalDetails?.let { it1 -> userRepository.updateLocal(it1) }
                }
                userRepository.syncRemoteData()
                signInToFirebase(args.token)
            } else {
                // The error state has an empty message here because the snackbar carries the text
                // shown to the user.
                setUiState(UiState.Error(""))
                firebaseAuth.signOut()
                showSnackbar(data.error)
                navigateTo(HomeScreenDestination())
            }
        } else if (result is ResultOf.Failure) {
            result.throwable
            setUiState(UiState.Error(""))
            firebaseAuth.signOut()
            showSnackbar(resourcesProvider.getString(R.string.error_general))
            navigateTo(HomeScreenDestination())
        }
    }

    /**
     * A failed sign-in is handled like a failed account creation: error state, sign-out, snackbar
     * and return to the home screen.
     */
    private fun signInToFirebase(token: String) {
        firebaseAuth.signInWithCustomToken(token)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    setUserLoggedIn()
                } else {
                    runCoroutine {
                        setUiState(UiState.Error(""))
                        firebaseAuth.signOut()
                        showSnackbar(resourcesProvider.getString(R.string.error_general))
                        navigateTo(HomeScreenDestination())
                    }
                }
            }
    }

    /**
     * Marks the user logged in and onboarded and sets the success state. It then either opens
     * selfie registration or sends PinVerified.
     */
    private fun setUserLoggedIn() = runCoroutine {
        preferences.setLoggedIn()
        preferences.onboardComplete()
        pinCreationAnalyticsEvent()
        setUiState(UiState.Success(CreatePinScreenUiState(isSuccess = true)))
        // A user with a biometric id who is not enrolled yet still has to register a selfie
        if (personalDetails != null && personalDetails?.is_biometric_enrolled == false && !personalDetails?.biometric_id.isNullOrEmpty()) {
            navigateTo(RegisterSelfieScreenDestination())
        } else {
            sendEvent(PinVerified())
        }
    }
}
