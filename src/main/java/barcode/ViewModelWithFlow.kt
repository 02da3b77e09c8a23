/*
 * Exposes the repository's hide-home-balance setting as a StateFlow that screens can collect.
 */
package barcode

import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.common.BaseViewModel
import app.repository.UserRepositoryImpl
import app.tracking.TikTokEventTracker
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class ViewModelWithFlow(
    repository: UserRepositoryImpl,
    internal val source: TikTokEventTracker
) : BaseViewModel() {

    /**
     * Null means nothing has arrived yet; after that, a null or false setting both become false.
     * WhileSubscribed with no timeout stops collecting as soon as the last subscriber leaves.
     */
    internal val uiState: StateFlow<Boolean?> = repository.hideHomeBalance
        .map { hideBalance -> hideBalance == true }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )
}
