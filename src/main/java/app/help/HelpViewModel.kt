/*
 * Holds help categories and the current user for the help screen, and starts two coroutines when
 * created.
 */
package app.help

import androidx.lifecycle.viewModelScope
import app.repository.BaseUrlConnectionChecker
import app.repository.HelpRepository
import app.repository.UserRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import agent.ui.CoroutineStateMachine
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.SuspendTaskLambda
import app.ui.compose.IdleState

class HelpViewModel(
    val repository: HelpRepository,
    val dataSource: BaseUrlConnectionChecker,
    userRepository: UserRepositoryImpl,
) : BaseViewModel() {
    val categoriesState = MutableStateFlow(IdleState)
    val categories: StateFlow<IdleState> = categoriesState.asStateFlow()
    /**
     * Collects userFlow only while uiState has subscribers, such as HelpScreen, and holds null
     * until the first value arrives.
     */
    val uiState = userRepository.userFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    var sessionId: String = "600000000"

    init {
        // Both coroutines are launched in this order after every property above is set, so they
        // can use repository, dataSource and the state flows.
        runCoroutine(CoroutineStateMachine(this, null, 18))
        runCoroutine(SuspendTaskLambda(this, null, 22))
    }

}
