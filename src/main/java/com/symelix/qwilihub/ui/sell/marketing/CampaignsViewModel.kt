/*
 * Loads the campaign list once, when the view model is created, inside runCoroutine. isLoading is
 * raised, the repository is asked, and then the list and the lowered flag are written together in
 * one update.
 */
package com.symelix.qwilihub.ui.sell.marketing

import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.repo.MarketingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The marketing campaigns an agent can download and share, fetched from the server on opening.
 */
@HiltViewModel
class CampaignsViewModel @Inject constructor(
    private val repository: MarketingRepository,
) : BaseViewModel() {

    private val state = MutableStateFlow(CampaignsState())
    /**
     * This is a read-only view for the screen, so only this class writes state.
     */
    val uiState: StateFlow<CampaignsState> = state.asStateFlow()

    init {
        runCoroutine {
            state.update { it.copy(isLoading = true) }
            // A failure leaves an empty list, which the screen cannot tell apart from having no
            // campaigns.
            val campaigns = when (val result = repository.getMarketingCampaigns()) {
                is ResultOf.Success -> result.value
                is ResultOf.Failure -> emptyList()
            }
            // Clearing isLoading and setting the list in one update means the screen never sees
            // one change without the other.
            state.update { it.copy(isLoading = false, campaigns = campaigns) }
        }
    }
}
