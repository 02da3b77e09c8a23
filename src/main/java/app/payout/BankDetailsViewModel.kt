/*
 * Holds the state of a bank-details form: three input fields backed by the saved-state handle, a
 * fixed list of bank choices, focus tracking and loading flags. On construction it copies the
 * repository's bank details and loading flag into its own flows. Each non-null details value goes
 * to DataLoadLambda case 0, which writes validated values back into the saved-state fields. The
 * screen state is set to success at once, without waiting for data.
 */
package app.payout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.repository.UserRepositoryImpl
import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent
import app.ui.compose.DropdownInputWrapper
import app.ui.compose.FocusEvent
import app.ui.compose.IdleState
import app.ui.compose.InputWrapper
import app.ui.compose.ScreenState
import app.ui.compose.SuccessState
import com.symelix.qwilihub.data.local.entities.BankDetails
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow

class BankDetailsViewModel(
    val handle: SavedStateHandle,
    private val navigator: UserRepositoryImpl,
    private val config: StringProvider,
) : BaseViewModel() {

    /**
     * Starts as null, so the filterNotNull collector in init does nothing until the repository
     * emits a value.
     */
    val bankDetailsState: MutableStateFlow<BankDetails?> = MutableStateFlow(null)
    /**
     * This is the same flow object as bankDetailsState, so a write through either name is seen
     * through both.
     */
    val bankDetails: MutableStateFlow<BankDetails?> = bankDetailsState
    /**
     * These are the fixed choices for the bank dropdown; nothing in this class changes them.
     */
    val bankNames: StateFlow<List<String>> =
        MutableStateFlow(
            listOf(
                "Absa", "African Bank", "Bank Zero", "Bidvest Bank", "Capitec Bank",
                "Discovery", "First National Bank", "FirstRand Bank", "Finbond Mutual Bank", "GBS Mutual Bank",
                "Grindrod Bank", "Imperial Bank", "Investec Bank", "Mercantile Bank", "Nedbank", "Sasfin Bank",
                "Standard Bank", "Ubank", "TymeBank", "VBS Mutual Bank"
            )
        ).asStateFlow()

    val nameField: StateFlow<InputWrapper> =
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "NAME")
    val accountNumberField: StateFlow<InputWrapper> =
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "ACCOUNT_NUMBER")
    /**
     * Backed by the saved-state key "BANK", so when DataLoadLambda writes handle["BANK"] the
     * change appears here. The default is an empty DropdownInputWrapper.
     */
    val bankField: StateFlow<DropdownInputWrapper> =
        handle.getStateFlow("BANK", DropdownInputWrapper())

    /**
     * Restored from saved state so the focus survives recreation of the view model; it is NONE
     * when nothing was stored.
     */
    var focusedField: FocusedField =
        handle["focusedTextField"] ?: FocusedField.NONE

    /**
     * The channel is unbuffered, so send suspends until a collector of focusEventsFlow takes the
     * event. With receiveAsFlow, each event reaches only one collector.
     */
    val focusEvents = Channel<FocusEvent>()
    val focusEventsFlow = focusEvents.receiveAsFlow()

    val screenState: MutableState<ScreenState> = mutableStateOf(IdleState)

    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    val submittingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = submittingState.asStateFlow()

    init {
        runCoroutine {
            navigator.bankDetails.collectLatest {
                bankDetailsState.value = it
            }
        }

        runCoroutine {
            // Validates and stores each field of the loaded bank details.
            bankDetails.filterNotNull().collectLatest { details ->
                DataLoadLambda(0, null, this@BankDetailsViewModel).invoke(details)
            }
        }

        runCoroutine {
            navigator.isLoading.collectLatest {
                loadingState.value = it
            }
        }

        // Set during init, before any bank details have arrived.
        screenState.value = SuccessState(ApproveAgentContinuation())
    }

    /**
     * Because the channel is unbuffered, this suspends until both events are received. Only after
     * that are the focus reset and saved.
     */
    suspend fun clearFocus() {
        focusEvents.send(ClearEvent)
        focusEvents.send(BooleanSpec(false))
        focusedField = FocusedField.NONE
        // Saved so that a recreated view model also restores NONE.
        handle["focusedTextField"] = focusedField
    }
}
