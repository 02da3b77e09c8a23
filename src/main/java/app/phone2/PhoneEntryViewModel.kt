package app.phone2

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.repository.UserRepositoryImpl
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Phone number entry screen state: the phone code and the local phone number,
 * both kept in the [SavedStateHandle].
 */
class PhoneEntryViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepositoryImpl,
    val stringProvider: StringProvider
) : BaseViewModel() {

    var personalDetails: PersonalDetails? = null

    /**
     * Loading state.
     */
    val isLoading = MutableStateFlow(false)

    /**
     * Read-only loading state.
     */
    val isLoadingState = isLoading.asStateFlow()

    /**
     * Phone number input state.
     */
    val phoneState: StateFlow<InputWrapper> =
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.q(null, 3, savedStateHandle, "PHONE")

    /**
     * Phone code input state, defaulting to "27".
     */
    val phoneCodeState: StateFlow<InputWrapper> =
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.q("27", 2, savedStateHandle, "PHONE_CODE")

    /**
     * Channel for UI events.
     */
    val _resetEvent = Channel<Any>()
    /**
     * With the default rendezvous channel, a send suspends until a collector takes the event, and
     * with several collectors each event reaches only one of them.
     */
    val resetEvent = _resetEvent.receiveAsFlow()

    init {
        // The focused field falls back to the phone field when none was saved
        val focusedField = savedStateHandle.get<PointsField>("focusedTextField") ?: PointsField.PHONE
        // Launched once per view model instance, at construction.
        runCoroutine(androidx.lifecycle.b_2(this, null, 16))
    }

    /**
     * Get the full phone number in international format: "+", the phone code and the
     * local number without its leading zeros.
     */
    fun getFullPhoneNumber(): String {
        // Both parts come straight from the current state values; nothing is validated here.
        val code = phoneCodeState.value.value
        // Only leading zeros are dropped: with code "27" and number "012345" the result is
        // "+2712345". An all-zero number leaves just "+" and the code.
        val trimmed = phoneState.value.value.dropWhile { it == '0' }
        return "+$code$trimmed"
    }

}
