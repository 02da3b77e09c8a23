package app.auth2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.common.BaseViewModel
import common.ResourceProvider
import common.Router
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import model.ScreenContent
import network.NetworkMonitor
import network.UnknownStatus
import repository.AuthRepository
import repository.PreferencesRepository
import app.repository.UserRepository
import session.UserSession
import tracking.Tracker
import uistate.ContentState
import uistate.FlagEvent
import uistate.LoadingState
import uistate.PinState
import uistate.ResetEvent
import uistate.UiState

/**
 * IdScreenViewModel — ViewModel for the PIN entry screen.
 *
 * Holds the PIN state, checks the entered PIN against the stored
 * [PersonalDetails] and signs in with the custom token from the
 * navigation arguments.
 */
class IdScreenViewModel(
    private val router: Router,
    private val resources: ResourceProvider,
    private val repository: UserRepository,
    private val authRepository: AuthRepository,
    networkMonitor: NetworkMonitor,
    val tracker: Tracker,
    private val preferences: PreferencesRepository,
    val firebaseAuth: FirebaseAuth,
    private val userSession: UserSession,
    handle: SavedStateHandle
) : BaseViewModel() {

    /** Currently loaded personal details. */
    var personalDetails: PersonalDetails? = null

    /** Navigation arguments of the screen. */
    val args = android.support.v4.media.session.a.A(SignInArgs::class.java, handle) as SignInArgs

    /* --- PIN state --- */

    val stateHolder = MutableStateFlow(PinState())
    /**
     * Read-only view for the screen; all writes go through stateHolder.
     */
    val state = stateHolder.asStateFlow()

    /* --- Event channel --- */

    val pinStore = Channel<Any>()
    /**
     * Channel() has no buffer, so each send suspends until a collector takes it, and receiveAsFlow
     * hands every event to one collector only.
     */
    val resendEvents = pinStore.receiveAsFlow()

    val loadingHolder = MutableStateFlow(false)
    val loadingState = loadingHolder.asStateFlow()

    val errorHolder = MutableStateFlow(false)
    val errorState = errorHolder.asStateFlow()

    val phoneHolder = MutableStateFlow("600000000")
    val phoneState = phoneHolder.asStateFlow()

    /** Token from the navigation arguments. */
    val uid = args.token

    // --------------- UI state ------------------------------------------------

    val uiHolder: MutableState<UiState> = mutableStateOf<UiState>(ContentState(ScreenContent()))

    /**
     * Eagerly starts collecting in viewModelScope at once, so value stays current without
     * subscribers; it reads UnknownStatus until the first emission.
     */
    val uiState = networkMonitor.networkState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        UnknownStatus
    )

    /**
     * Declared after every property above, so tasks 0 and 1 receive a fully initialized view
     * model.
     */
    init {
        // Start the screen's startup tasks
        runCoroutine(IdScreenTask(this, 0))
        runCoroutine(IdScreenTask(this, 1))
    }

    /** Sends the reset and flag events to the screen. */
    suspend fun refreshQuote() {
        // Because the channel is unbuffered, FlagEvent is sent only after ResetEvent has been
        // received.
        pinStore.send(ResetEvent)
        pinStore.send(FlagEvent(false))
    }

    /** Signs in with the token from the arguments, or runs the fallback task when there is none. */
    fun submitVerification() {
        val token = args.token
        // With no token, the screen returns to content and task 2 runs; with one, LoadingState is
        // shown until the sign-in listener runs.
        if (token.length == 0) {
            uiHolder.value = ContentState(ScreenContent())
            runCoroutine(IdScreenTask(this, 2))
        } else {
            uiHolder.value = LoadingState
            firebaseAuth.signInWithCustomToken(token)
                .addOnCompleteListener(SignInCompleteListener(this, true))
        }
    }
}
