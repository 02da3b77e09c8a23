/*
 * Drives the campaign details screen through a single state flow. At start, one coroutine loads
 * the campaign named by the navigation argument and copies it into the state. Another collects the
 * checker's configurations. A third clears the loading flag on each campaignStateFlow value, while
 * setSelectedCampaignId raises it.
 */
package campaign

import android.support.v4.media.session.a
import androidx.lifecycle.SavedStateHandle

import com.symelix.qwilihub.common.BaseViewModel
import app.repository.BaseUrlConnectionChecker
import app.repository.CampaignRepository

import com.symelix.qwilihub.data.local.entities.MarketingCampaign

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class CampaignDetailsViewModel(
	private val marketingRepository: CampaignRepository, private val connectionChecker: BaseUrlConnectionChecker, handle: SavedStateHandle
) : BaseViewModel() {

	private val navArgs: CampaignDetailsNavArgs = a.A(CampaignDetailsNavArgs::class.java, handle)

	/**
	 * The screen starts not loading, with a default-constructed MarketingCampaign and a fixed
	 * number, until the lookup returns.
	 */
	private val uiState = MutableStateFlow(
		CampaignDetailsState(
			isLoading = false, campaign = MarketingCampaign(), whatsAppNumber = "600000001"
		)
	)
	val uiStateFlow = uiState.asStateFlow()

	private var selectedCampaignId: Long? = null

	var lastCampaignId: Long? = null

	init {


		runCoroutine {
			// The lookup runs on the repository's IO dispatcher; a null result leaves the default
			// campaign in place.
			withContext(marketingRepository.ioDispatcher) {
				marketingRepository.getCampaignById(navArgs.campaignId)
			}?.let { campaign ->
				uiState.update { prev -> prev.copy(campaign = campaign) }
			}
		}
		runCoroutine {

			connectionChecker.observeConfigurations().collectLatest {
			}

		}
		runCoroutine {
			// collectLatest cancels the previous handler when a new value arrives; each value only
			// resets isLoading.
			marketingRepository.campaignStateFlow.map { it }.collectLatest {
				uiState.update { prev -> prev.copy(isLoading = false) }
			}
		}


	}

	/**
	 * Stores the id and sets isLoading to true, but leaves the campaign unchanged. The next value of
	 * campaignStateFlow sets isLoading back to false.
	 */
	fun setSelectedCampaignId(campaign: Long) {
		selectedCampaignId = campaign
		uiState.update { prev -> prev.copy(isLoading = true) }
	}


}
