/*
 * Exposes a nullable state value and an enabled flag, which starts false, as read-only flows, and
 * launches its setup once on construction.
 */
package app.commission

import com.symelix.qwilihub.common.BaseViewModel
import app.launch.ViewModelInitLambda
import app.phone2.StateFlowCollector
import app.shared.SharedState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import lx.v0_2

class CommissionViewModel(
    val parent: SharedState
) : BaseViewModel() {
    /**
     * The cast throws ClassCastException if parent.quinary is not a v0_2.
     */
    val commissionHolder = StateFlowCollector(parent.quinary as v0_2, 3)
    val stateFlow = MutableStateFlow<Any?>(null)
    val state: StateFlow<Any?> = stateFlow.asStateFlow()
    val enabledFlow = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> = enabledFlow.asStateFlow()

    init {
        runCoroutine(ViewModelInitLambda(this, null, 1))
    }
}
