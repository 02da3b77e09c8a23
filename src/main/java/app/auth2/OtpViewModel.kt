/*
 * Holds the shared state for the phone OTP screen. This covers the screen arguments read from
 * saved state, the OTP text flow, and a pinState that moves between Loading, Success and Failure.
 * It also holds flags for a successful OTP request and an existing-user result, plus a channel of
 * one-shot UI events. The action classes read and write these fields directly, for example storing
 * uid and token after a code is verified. The focused field is written to the SavedStateHandle, so
 * it is restored when the view model is rebuilt.
 */
package app.auth2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import app.coroutines3.DefaultPolicy
import app.coroutines3.NetworkStateMonitor
import app.repository.AuthRemoteCaller
import app.repository.BaseUrlConnectionChecker
import app.repository.UserRepositoryImpl
import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent
import app.ui.compose.PurchaseUiState

class OtpViewModel @Inject constructor(
	val resources: StringProvider,
	val api: AuthRemoteCaller,
	val userApi: UserRepositoryImpl,
	networkMonitor: NetworkStateMonitor,
	val handle: SavedStateHandle,
	val tracker: BaseUrlConnectionChecker
) : BaseViewModel() {

	/**
	 * The returned value is cast to VerifyPhoneScreenArgs, and a mismatched type throws
	 * ClassCastException.
	 */
	val argsHolder =
		android.support.v4.media.session.a.A(VerifyPhoneScreenArgs::class.java, handle) as VerifyPhoneScreenArgs

	val otpStateFlow = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "OTP")

	private val _requestOtpSuccess = MutableStateFlow(false)
	val requestOtpSuccess = _requestOtpSuccess.asStateFlow()

	val _existingUserResult = MutableStateFlow(false)
	val existingUserResult = _existingUserResult.asStateFlow()

	/**
	 * The actions treat Loading as a busy flag and return at once while it is set, so only one
	 * request runs at a time.
	 */
	val pinState =
		mutableStateOf<PurchaseUiState>(PurchaseUiState.Success(OTPVerificationScreenUiState(3)))

	/**
	 * A default Channel has no buffer, so each send suspends until a collector takes the event.
	 * receiveAsFlow gives each event to only one collector.
	 */
	val eventChannel = Channel<Any>()
	val eventFlow = eventChannel.receiveAsFlow()

	/**
	 * Eagerly starts collecting in viewModelScope right away, so value is DefaultPolicy only until
	 * the monitor's first emission; VerifyOtpAction reads value without suspending.
	 */
	val networkStateFlow = networkMonitor.networkState.stateIn(
		viewModelScope,
		SharingStarted.Eagerly,
		DefaultPolicy
	)

	/**
	 * Stays empty until VerifyOtpAction accepts a code for a login_action other than "existing".
	 */
	var uid: String = ""
	var token: String = ""
	private val _otpRequestId = MutableStateFlow("655501234")
	val otpRequestId = _otpRequestId.asStateFlow()

	/**
	 * Read back from the saved state on creation; NONE is used when nothing was saved.
	 */
	var focusedField: PassengerDetailsHolder =
		handle.get<PassengerDetailsHolder>("focusedTextField") ?: PassengerDetailsHolder.NONE

	init {
		// Each startup task is given its own index, 0, 1 and 2, and started through runCoroutine.
		runCoroutine { OtpStartupTask(this@OtpViewModel, 0)() }
		runCoroutine { OtpStartupTask(this@OtpViewModel, 1)() }
		runCoroutine { OtpStartupTask(this@OtpViewModel, 2)() }
	}

	// Drops focus from the OTP fields and persists that no field is focused
	suspend fun clearFocus() {
		// ClearEvent is sent before BooleanSpec(false), and each send waits for a collector, so
		// the field is marked NONE only after both events are taken.
		eventChannel.send(ClearEvent)
		eventChannel.send(BooleanSpec(false))
		focusedField = PassengerDetailsHolder.NONE
		handle["focusedTextField"] = focusedField
	}
}
