/*
 * Keeps the deposit form's state: the AMOUNT input, the focused field stored in the
 * SavedStateHandle, and one-off UI events sent through a channel. Creation starts branches 0 and 1
 * of ViewModelEffectLambda, and clearFocusedField emits its events before it resets the focus.
 */
package app.payments.instanteft

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.repository.OkHttpFacade
import app.repository.UserRepositoryImpl
import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import ig.ClipModifier
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

@HiltViewModel
class InstantEftDepositViewModel @Inject constructor(
    @JvmField val repository: StringProvider,
    @JvmField val navigator: UserRepositoryImpl,
    @JvmField val analytics: OkHttpFacade,
    @JvmField val handle: SavedStateHandle
) : BaseViewModel() {

    @JvmField
    val amount = org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, handle, "AMOUNT")

    @JvmField
    var focusedTextField: FocusedTextField =
        handle.get<FocusedTextField>("focusedTextField") ?: FocusedTextField.NONE

    /**
     * A Channel created without a capacity is a rendezvous channel, so each send suspends until a
     * collector of events receives it; receiveAsFlow hands each event to one collector only.
     */
    @JvmField
    val eventChannel = Channel<Any>()

    @JvmField
    val events: Flow<Any> = eventChannel.receiveAsFlow()

    @JvmField
    var lastAmountInput: String? = null

    @JvmField
    var lastEmailInput: String? = null

    @JvmField
    val amountText: MutableLiveData<String> = MutableLiveData<String>().apply {
        setValue("")
    }

    @JvmField
    var minAmount: Int = 2000

    @JvmField
    var maxAmount: Int = 1000000

    @JvmField
    var email: String = ClipModifier.randomId(9) + "@wallet.example"

    init {
        runCoroutine(ViewModelEffectLambda(this, null, 0))
        runCoroutine(ViewModelEffectLambda(this, null, 1))
    }

    suspend fun clearFocusedField() {
        // ClearEvent goes out before BooleanSpec(false), and the focus is reset and saved only
        // after both have been received.
        eventChannel.send(ClearEvent)
        eventChannel.send(BooleanSpec(false))
        focusedTextField = FocusedTextField.NONE
        handle["focusedTextField"] = focusedTextField
    }
}
