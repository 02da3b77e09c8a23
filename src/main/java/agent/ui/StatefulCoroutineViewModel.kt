/*
 * Holds the pending-agent screen state, starting at IdleState, and starts its load through
 * CoroutineStateMachine case 0 at construction.
 */
package agent.ui

import app.compose.runtime.g2_2
import app.repository.AgentService
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.ui.compose.IdleState

class StatefulCoroutineViewModel(
    val agentsApi: AgentService,
    val errorMapper: StringProvider,
) : BaseViewModel() {
    val uiState: g2_2 = a3.c_2.n(IdleState)

    init {
        runCoroutine(CoroutineStateMachine(0, this))
    }
}
