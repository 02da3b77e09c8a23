/*
 * Owns the state of the referral performance screen. It reads ReferralPerformanceScreenArgs from
 * the SavedStateHandle, keeps a mutable state flow exposed through uiState, and starts a coroutine
 * during construction.
 */
package app.referrals

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import flow.ReadOnlyState
import flow.StateFlows
import app.repository.ReferredUsersFetcher

class ReferralPerformanceViewModel(
    val useCase: ReferredUsersFetcher,
    val resourceProvider: StringProvider,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val args = android.support.v4.media.session.a.A(ReferralPerformanceScreenArgs::class.java, savedStateHandle) as ReferralPerformanceScreenArgs

    /**
     * The initial state has isLoading true, no data and no selected month, so the screen shows
     * loading until this state is replaced.
     */
    val mutableUiState = StateFlows.mutableStateFlow(
        ReferralPerformanceUiState(
            data = emptyList(),
            selectedMonth = null,
            monthSelectorDropdown = false,
            isLoading = true,
            isError = false,
            message = ""
        )
    )

    val uiState = ReadOnlyState(mutableUiState)

    init {
        runCoroutine(androidx.lifecycle.b_2(this, null, 15))
    }
}
