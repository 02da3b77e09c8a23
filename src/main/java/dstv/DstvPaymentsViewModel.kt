/*
 * Reads the screen's arguments and the amount field from the SavedStateHandle, then on creation
 * logs the page visit and marks the screen ready. One-off UI requests for focus and keyboard state
 * go through a Channel that the UI reads as eventFlow. restoreFocus sends the remembered field
 * name and then, 250 ms later, a keyboard-shown state. onConfirmClicked checks the amount. A blank
 * amount puts an error back into saved state; otherwise it clears focus and starts transaction
 * confirmation with the parsed amount. The focused field is also kept in the handle, so it
 * survives process recreation.
 */
package dstv

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.transactionConfirmCoroutine
import com.symelix.qwilihub.R
import dagger.hilt.android.lifecycle.HiltViewModel
import app.repository.BaseUrlConnectionChecker
import app.repository.PaymentRepository
import app.repository.UserRepositoryImpl
import app.form.TextResource
import javax.inject.Inject
import wallet.ScreenUiState
import wallet.WalletViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import app.coroutines3.InitialNetworkState
import app.coroutines3.NetworkStateMonitor
import app.tracking.TikTokEventTracker
import tm.AnalyticsTracker
import app.events2.SpendRecorder
import app.events2.StringProvider
import wallet.AmountState
import app.ui.compose.ClearEvent
import app.ui.compose.LoadingState
import app.ui.compose.RequestFocusEvent
import app.ui.compose.SpeedTextFieldState
import app.ui.compose.SuccessState
import app.money.StringHelper

/**
 * ViewModel for the Dstv payments screen.
 */
@HiltViewModel
class p @Inject constructor(
    private val handle: SavedStateHandle,
    private val dstvCatalog: BaseUrlConnectionChecker,
	private val repository: PaymentRepository,
	 paymentProcessor: UserRepositoryImpl,
	networkMonitor: NetworkStateMonitor,
    private val tracker: TikTokEventTracker,
    private val logger: AnalyticsTracker,
    private val analytics: StringProvider,
    private val paymentConfig: SpendRecorder
) : WalletViewModel(paymentProcessor) {

	val provider = "Dstv"

    private val args = android.support.v4.media.session.a.A(MakeDstvPaymentScreenArgs::class.java, handle) as MakeDstvPaymentScreenArgs

    private val accountNumber = args.accountDetails
    private val amount = args.analyticsEventId

	/**
	 * Backed by the handle key "AMOUNT", which onConfirmClicked also writes when it sets an error,
	 * so both places must use the same key.
	 */
	val amountField: StateFlow<AmountState> =
		org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "AMOUNT") as StateFlow<AmountState>

	private val uiState = mutableStateOf<Any>(LoadingState)

	private val focusStateFlow = MutableStateFlow(ScreenUiState())
    val focusState: StateFlow<ScreenUiState> = focusStateFlow

	/**
	 * Restored from saved state and falls back to NONE on a first launch, when nothing has been
	 * stored yet.
	 */
	private var focusedTextField: FocusedField = handle.get<FocusedField>("focusedTextField") ?: FocusedField.NONE

	/**
	 * Emits InitialNetworkState until the monitor delivers its first value.
	 */
	val pageState = networkMonitor.networkState
		.stateIn(
			scope = viewModelScope,
			started = lx.i1_2.a,
			initialValue = InitialNetworkState
		)

	init {
		runCoroutine {
			dstvCatalog.observeConfigurations().collectLatest { }
		}
		logger.logEvent(provider, "Visited Dstv Payments Page", amount)
		logger.logPageVisit(provider + " Payments Page Visit")
		// The screen goes from LoadingState to SuccessState with DstvPaymentsData(false) as soon
		// as construction finishes.
		uiState.value = SuccessState(
			DstvPaymentsData(false)
		)
	}

	/**
	 * Declared after init, so init must not send on it: properties are initialised in declaration
	 * order and this one would still be null there.
	 */
	private val events = Channel<Any>()

	/**
	 * receiveAsFlow hands each event to only one collector, so a second collector would split the
	 * events.
	 */
	val eventFlow = events.receiveAsFlow()

	fun restoreFocus() {
		runCoroutine {
			events.send(RequestFocusEvent(focusedTextField.name))
			// The pause separates the focus request from the keyboard-state event that follows it.
			delay(250L)
			events.send(SpeedTextFieldState(
				true
			))
		}
	}

	fun onConfirmClicked() {
		runCoroutine {
			val input = amountField.value.input
			// An amount that is empty after cleaning is reported as missing.
			val errorId = if (StringHelper.clean(input).length == 0) R.string.error_required_amount else null
			val error = errorId?.let { TextResource(it) }
			if (error != null) {
				// copy keeps the typed input and adds only the error id, and the return stops the
				// confirmation.
				handle["AMOUNT"] = amountField.value.copy(errorId = error.value)
				return@runCoroutine
			}

			// The channel has default capacity, so each send in clearFocus suspends until the UI
			// receives it, and confirmation starts only after both events are taken.
			clearFocus()

			// Parsed after validation, so a non-blank input that does not parse still arrives here
			// as zero.
			val amountValue = amountField.value.doubleOrZero
			runCoroutine {
				transactionConfirmCoroutine(
					this@p,
					amountValue
				)
			}
		}
	}

	private suspend fun clearFocus() {
		events.send(ClearEvent)
		events.send(SpeedTextFieldState(
			false
		))
		// Reset and persisted together so that a restored screen does not request focus for a
		// field that was cleared.
		focusedTextField = FocusedField.NONE
		handle["focusedTextField"] = focusedTextField
	}
}
