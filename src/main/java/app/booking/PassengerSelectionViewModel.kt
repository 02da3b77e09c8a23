/*
 * Keeps the state for choosing a passenger category and age: cart passengers from the navigation
 * arguments, a fixed list of three categories, the selection, an age list, a limit, an option, a
 * validity flag and a passenger cap. Each private MutableStateFlow is exposed read-only, and
 * PassengerSyncCoroutine starts in init after all are set.
 */
package app.booking

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.repository.BaseUrlConnectionChecker
import app.ui.compose.AirtimeRequest
import app.ui.compose.InputWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PassengerSelectionViewModel(handle: SavedStateHandle, val repository: BaseUrlConnectionChecker, private val resources: StringProvider) : BaseViewModel() {
    /**
     * Read once from the handle at construction; a result that is not EmptyArgs makes the cast
     * throw ClassCastException.
     */
    private val cartPassengers = MutableStateFlow((android.support.v4.media.session.a.A(EmptyArgs::class.java, handle) as EmptyArgs).passengerTypeArgs.passengers)
    val cartPassengersState = cartPassengers.asStateFlow()
    val categories: StateFlow<List<PassengerInfoState>> = MutableStateFlow(listOf(PassengerInfoState.ADULT, PassengerInfoState.YOUTH, PassengerInfoState.SENIOR)).asStateFlow()
    private val selectedCategory = MutableStateFlow(PassengerInfoState.ADULT)
    val selectedCategoryState: StateFlow<PassengerInfoState> = selectedCategory.asStateFlow()
    /**
     * Holds 17 ages, 1 through 17 inclusive.
     */
    private val ageRange = MutableStateFlow((1..17).toList())
    val ageRangeState: StateFlow<List<Int>> = ageRange.asStateFlow()
    private val selectedLimit = MutableStateFlow(AirtimeRequest())
    val selectedLimitState: StateFlow<AirtimeRequest> = selectedLimit.asStateFlow()
    private val selectedOption = MutableStateFlow(InputWrapper())
    val selectedOptionState: StateFlow<InputWrapper> = selectedOption.asStateFlow()
    private val isValid = MutableStateFlow(false)
    val isValidState: StateFlow<Boolean> = isValid.asStateFlow()
    private val maxPassengers = MutableStateFlow(5)
    val maxPassengersState: StateFlow<Int> = maxPassengers.asStateFlow()
    /**
     * Starts at -1, which is no valid list index.
     */
    var selectedIndex: Int = -1

    init {
        runCoroutine(PassengerSyncCoroutine(this, 0))
    }

    companion object {
        // Only the youth and senior categories carry an age.
        @JvmStatic
        fun selectedAge(viewModel: PassengerSelectionViewModel): Int? {
            // Example: ordinal 2 returns the selected limit's value, while ordinal 0 returns null
            // without reading the limit.
            val ordinal = viewModel.selectedCategoryState.value.ordinal
            if (ordinal != 1 && ordinal != 2) {
                return null
            }
            return viewModel.selectedLimitState.value.value
        }
    }
}
