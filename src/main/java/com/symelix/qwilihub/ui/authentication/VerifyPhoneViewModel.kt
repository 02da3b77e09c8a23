/*
 * Drives the phone verification step. It requests a code as soon as it is created, keeps the typed
 * code in saved state, and checks that code with the backend when the user verifies. The screen
 * reads otp and uiState, calls onOtpEntered, onResendClick and onVerifyClick, and collects events
 * for focus and keyboard changes. A successful check picks the next destination from the reply's
 * login_action and the existingUserFlow argument. A failed or refused call sets an error state.
 * Both requests use uiState as a busy flag, so neither can start while the other is loading.
 */
package com.symelix.qwilihub.ui.authentication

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
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.data.repo.VerificationRepository
import com.symelix.qwilihub.destinations.CreatePinScreenDestination
import com.symelix.qwilihub.destinations.EnterPinScreenDestination
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.LoginUsingPhoneNumberScreenDestination
import com.symelix.qwilihub.destinations.RegistrationScreenDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus
import com.symelix.qwilihub.ui.intro.RegistrationValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Sends an OTP to the phone of the arguments and checks the code the user types. A new user goes on
 * to create a PIN (or, when logging in, to register); an existing one is stored and enters the PIN.
 */
@HiltViewModel
class VerifyPhoneViewModel @Inject constructor(
    private val resources: ResourcesProvider,
    private val verificationRepository: VerificationRepository,
    private val userRepository: UserRepository,
    connectivityService: ConnectivityService,
    private val savedStateHandle: SavedStateHandle,
    private val configurationRepository: ConfigurationRepository,
) : BaseViewModel() {

    /**
     * Typed navigation arguments read from saved state: the phone number, and the existingUserFlow
     * flag that chooses the next screen.
     */
    val args = savedStateHandle.navArgs<VerifyPhoneScreenArgs>()

    /**
     * Stored under the key "OTP", the same key that onOtpEntered and onVerifyClick write, so the
     * flow follows every saved change and survives process recreation.
     */
    val otp: StateFlow<InputWrapper> = savedStateHandle.getStateFlow("OTP", InputWrapper())

    /**
     * Starts as a plain Success so nothing shows before the first request; every assignment
     * recomposes the screen because this is Compose state.
     */
    var uiState by mutableStateOf<UiState<OTPVerificationScreenUiState>>(
        UiState.Success(OTPVerificationScreenUiState())
    )

    /**
     * No buffer: each send suspends until the screen's collector takes the event, and
     * receiveAsFlow gives each event to a single collector.
     */
    private val eventChannel = Channel<ScreenEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Shared eagerly from creation so the value is current when verify is tapped. Until the first
     * status arrives it reads Unknown. Unknown does not block verification, because only
     * Disconnected does.
     */
    private val networkStatus = connectivityService.networkStatus
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkStatus.Unknown)

    /**
     * The first code is requested on creation, so opening the screen sends an SMS; the view model
     * outlives configuration changes, so rotating the device does not send another.
     */
    init {
        onResendClick()
    }

    /**
     * Replaces the saved value and drops any error id, so a validation message disappears as soon
     * as the user types.
     */
    fun onOtpEntered(input: String) {
        savedStateHandle["OTP"] = otp.value.copy(value = input, errorId = null)
    }

    /**
     * Asks the backend to send a code; a second tap while one is on its way is dropped.
     */
    fun onResendClick() = runCoroutine {
        if (uiState is UiState.Loading) return@runCoroutine
        uiState = UiState.Loading
        when (val result = verificationRepository.requestOtp(args.phoneNumber)) {
            is ResultOf.Success -> {
                // A call can succeed yet refuse the request: the reply's success flag decides, and
                // the refusal's error text becomes the dialog message.
                if (result.value.success) {
                    uiState = UiState.Success(OTPVerificationScreenUiState(isRequestOTPSuccess = true))
                    showSnackbar(resources.getString(R.string.otp_sent))
                } else {
                    uiState = UiState.Error(result.value.error)
                }
            }
            is ResultOf.Failure -> {
                // A failed call sets Error without a server message and reports the failure
                // through the general snackbar instead.
                uiState = UiState.Error()
                showSnackbar(resources.getString(R.string.error_general))
            }
        }
    }

    /**
     * Checks run cheapest first: the code's format is validated locally, then connectivity, then
     * the busy flag. A bad format only stores an error id on the field, and a disconnected device
     * only shows a snackbar, so neither enters Loading.
     */
    fun onVerifyClick() = runCoroutine {
        RegistrationValidator.getOTPErrorIdOrNull(otp.value.value)?.let {
            savedStateHandle["OTP"] = otp.value.copy(errorId = it)
            return@runCoroutine
        }
        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resources.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }
        if (uiState is UiState.Loading) return@runCoroutine
        // Focus and keyboard are cleared before loading starts; each send waits until the screen,
        // at least STARTED, receives it.
        eventChannel.send(ScreenEvent.ClearFocus)
        eventChannel.send(ScreenEvent.UpdateKeyboard(false))
        uiState = UiState.Loading

        // Surrounding spaces are trimmed before the code is sent.
        when (val result = verificationRepository.verifyOtp(args.phoneNumber, otp.value.value.trim())) {
            is ResultOf.Success -> {
                val data = result.value
                // A refused code keeps the user here, with the backend's error as the dialog text.
                if (!data.success) {
                    uiState = UiState.Error(data.error)
                    return@runCoroutine
                }
                uiState = UiState.Success(OTPVerificationScreenUiState(isVerifyOTPSuccess = true))
                // Any login_action other than exactly "existing" is treated as no account for this
                // number.
                if (data.login_action != "existing") {
                    if (args.existingUserFlow) {
                        // No account holds this number yet: register it, the phone being verified
                        navigateTo(RegistrationScreenDestination(false, args.phoneNumber, data.uid, data.token)) {
                            // Popping up to the login screen inclusive removes it and everything
                            // above it, so back from registration returns to neither login nor
                            // this screen.
                            popUpTo(LoginUsingPhoneNumberScreenDestination.route) { inclusive = true }
                        }
                    } else {
                        // Sign-up flow: the new user creates a PIN, with the heading string passed
                        // in along with the uid and token from the reply.
                        navigateTo(
                            CreatePinScreenDestination(
                                resources.getString(R.string.create_pin_heading), data.uid, data.token
                            )
                        )
                    }
                } else {
                    // User details, when the reply has them, are stored locally before the PIN
                    // entry opens; only the token goes to that screen.
                    data.user_details?.let { userRepository.updateLocal(it) }
                    navigateTo(EnterPinScreenDestination(data.token))
                }
            }
            is ResultOf.Failure -> {
                // A failed call brings no server message, so the general snackbar reports it.
                uiState = UiState.Error()
                showSnackbar(resources.getString(R.string.error_general))
            }
        }
    }
}
