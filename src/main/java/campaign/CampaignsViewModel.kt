/*
 * Holds the campaigns list screen state in a flow that starts from the CampaignsState defaults:
 * not loading, type "All", no campaigns.
 */
package campaign

import com.symelix.qwilihub.common.BaseViewModel
import app.repository.CampaignRepository

import com.symelix.qwilihub.data.local.entities.MarketingCampaign
import com.symelix.qwilihub.ui.sell.marketing.CampaignsState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CampaignsViewModel(private val repository: CampaignRepository) : BaseViewModel() {

	private val state = MutableStateFlow(CampaignsState())
	val stateFlow: StateFlow<CampaignsState> = state.asStateFlow()

	/**
	 * Holds local MarketingCampaign entities, a different type from the JSON campaigns kept in the
	 * state.
	 */
	private var campaigns: List<MarketingCampaign> = emptyList()

	init {
		runCoroutine {
		}
	}

}
