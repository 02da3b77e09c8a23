/*
 * Exposes two paged lists of CityItem, one read through CityPagingSource and one through
 * RetryingSource, both built over a RetryingFlow of repository and login. At construction it
 * starts watching the login flow, so a logged-out value sends the user to authentication.
 */
package app.auth

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.symelix.qwilihub.common.BaseViewModel
import app.core5.SharedState
import app.events2.SpendRecorder
import app.repository.PointsObserverRepository
import app.repository.RetryingFlow
import app.repository.UserRepositoryImpl
import kotlinx.coroutines.flow.Flow

class AuthViewModel(
    val navigator: SharedState,
    val uiState: SpendRecorder,
    val repository: PointsObserverRepository,
    val session: UserRepositoryImpl,
) : BaseViewModel() {

    val login = session.sessionFlow

    /**
     * Pages hold 300 items each. cachedIn keeps loaded pages in viewModelScope so collectors share
     * them. Pager calls the factory again on each invalidation, building a fresh source and
     * RetryingFlow each time.
     */
    val cities: Flow<PagingData<CityItem>> = Pager(
        config = PagingConfig(pageSize = 300),
        pagingSourceFactory = { CityPagingSource(RetryingFlow(repository, login)) }
    ).flow.cachedIn(viewModelScope)

    val regions: Flow<PagingData<CityItem>> = Pager(
        config = PagingConfig(pageSize = 300),
        pagingSourceFactory = { RetryingSource(RetryingFlow(repository, login)) },
    ).flow.cachedIn(viewModelScope)

    init {
        // Kind 0 collects login. A false value navigates to authentication, and a true value
        // starts kind 1, which collects session events.
        runCoroutine(ViewModelLaunchLambda(0, this))
    }
}
