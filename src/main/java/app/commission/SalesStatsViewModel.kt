/*
 * Holds the sales statistics screen state as paired flows. Each MutableStateFlow starts at a
 * neutral value: zero amounts, an all-zero summary, empty lists, no error and not loading. The
 * StateFlow after it is its asStateFlow view, so readers see every write. The init block launches
 * setup once on construction.
 */
package app.commission

import com.symelix.qwilihub.common.BaseViewModel
import app.launch.ViewModelInitLambda
import app.repository.BaseUrlConnectionChecker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SalesStatsViewModel constructor(
    val source: BaseUrlConnectionChecker
) : BaseViewModel() {
    /**
     * These four floats start at 0 and are plain vars, not flows, so changing them notifies no
     * collector.
     */
    var contentAlpha: Float = 0.0f
    var verticalOffset: Float = 0.0f
    var cardOffsetY: Float = 0.0f
    var displayProgress: Float = 0.0f

    val salesFlow = MutableStateFlow(0L)
    val salesState: StateFlow<Long> = salesFlow.asStateFlow()

    val commissionFlow = MutableStateFlow(0L)
    val commissionState: StateFlow<Long> = commissionFlow.asStateFlow()

    val targetFlow = MutableStateFlow(0L)
    val targetState: StateFlow<Long> = targetFlow.asStateFlow()

    val rateFlow = MutableStateFlow(0L)
    val rateState: StateFlow<Long> = rateFlow.asStateFlow()

    val summaryFlow = MutableStateFlow(SalesAndCommissionSummary(0.0f, 0.0f, 0.0f, 0.0f, 0.0f))
    val summaryState: StateFlow<SalesAndCommissionSummary> = summaryFlow.asStateFlow()

    val tiersFlow = MutableStateFlow<List<Any?>>(emptyList())
    val tiersState: StateFlow<List<Any?>> = tiersFlow.asStateFlow()

    val historyFlow = MutableStateFlow<List<Any?>>(emptyList())
    val historyState: StateFlow<List<Any?>> = historyFlow.asStateFlow()

    val pendingFlow = MutableStateFlow<List<Any?>>(emptyList())

    val pendingState: StateFlow<List<Any?>> = pendingFlow.asStateFlow()

    val errorFlow = MutableStateFlow<Any?>(null)
    val errorState: StateFlow<Any?> = errorFlow.asStateFlow()

    val loadingFlow = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loadingFlow.asStateFlow()

    init {
        // Passes this and the constant 2, where CommissionViewModel passes 1 to the same lambda
        // type. It runs after every field above is initialized.
        runCoroutine(ViewModelInitLambda(this, null, 2))
    }
}
