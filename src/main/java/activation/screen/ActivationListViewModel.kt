/*
 * Holds a single Compose state that starts as IdleState and is exposed directly through uiState.
 */
package activation.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.StringProvider
import app.repository.WifiRepository
import app.ui.compose.IdleState

class ActivationListViewModel(
    private val repository: WifiRepository,
    private val stringProvider: StringProvider
) : BaseViewModel() {

    private val _uiState = mutableStateOf<Any>(IdleState)

    /**
     * The getter returns the private state object itself, so outside code can also assign new
     * values to it.
     */
    val uiState: MutableState<Any> get() = _uiState
}
