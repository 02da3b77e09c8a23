/*
 * Holds the campaign details screen state, starting from the campaign in the navigation arguments.
 * Each start call sets isLoading, and the two share calls also remember their download id. When
 * the repository reports a completed download, loading clears and a matching id sends a share or
 * WhatsApp status share event.
 */
package com.symelix.qwilihub.ui.sell.marketing

import androidx.lifecycle.SavedStateHandle

import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.data.repo.MarketingRepository
import com.symelix.qwilihub.navArgs

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update

@HiltViewModel
class CampaignDetailsViewModel @Inject constructor(
    private val marketingRepository: MarketingRepository,
    handle: SavedStateHandle,
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(
        CampaignDetailsState(
            campaign = navArgs(CampaignDetailsNavArgs::class.java, handle).campaign,
        )
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * These stay null until the matching start call and are never cleared.
     */
    private var shareDownloadId: Long? = null
    private var whatsAppStatusShareDownloadId: Long? = null

    init {
        runCoroutine {
            marketingRepository.getCompletedDownloadFlow()
                .filterNotNull()
                .collectLatest {
                    mutableUiState.update {
                        it.copy(isLoading = false)
                    }
                    // The share id is checked first, so an id that equals both sends only
                    // ShareFile.
                    if (it.id == shareDownloadId) {
                        sendEvent(ShareFile(it))
                    } else if (it.id == whatsAppStatusShareDownloadId) {
                        sendEvent(WhatsAppStatusShareFile(it))
                    }
                }
        }
    }

    /**
     * Records no id, so this download's completion only ends loading.
     */
    fun onDownloadStarted(id: Long) {
        mutableUiState.update {
            it.copy(isLoading = true)
        }
    }

    fun onShareDownloadStarted(id: Long) {
        shareDownloadId = id
        mutableUiState.update {
            it.copy(isLoading = true)
        }
    }

    fun onWhatsAppStatusShareDownloadStarted(id: Long) {
        whatsAppStatusShareDownloadId = id
        mutableUiState.update {
            it.copy(isLoading = true)
        }
    }
}
