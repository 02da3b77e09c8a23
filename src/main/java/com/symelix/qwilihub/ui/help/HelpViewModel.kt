/*
 * Drives the help landing screen. On creation it refreshes the stored help articles, then keeps
 * the UI state in step with the stored top article and categories. It also exposes the user's
 * personal details as they change.
 */
package com.symelix.qwilihub.ui.help

import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.HelpRepository
import com.symelix.qwilihub.data.repo.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn

/**
 * The help landing page: the top article and the categories under it, refreshed from the server
 * when the screen opens.
 */
@HiltViewModel
class HelpViewModel @Inject constructor(
    private val helpRepository: HelpRepository,
    private val configurationRepository: ConfigurationRepository,
    userRepository: UserRepository,
) : BaseViewModel() {

    /**
     * Stays Loading until the first stored pair is read; this class only ever sets Loading or
     * Success.
     */
    private val mutableUiState = MutableStateFlow<UiState<HelpUiState>>(UiState.Loading)
    val uiState: StateFlow<UiState<HelpUiState>> = mutableUiState.asStateFlow()

    /**
     * Null until the user's details are read; the support ticket is filled from them.
     */
    val personalDetails: StateFlow<PersonalDetails?> =
        userRepository.personDetails.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        runCoroutine {
            // The server's articles are stored first, so a first visit finds the landing article;
            // offline, the stored ones show.
            helpRepository.updateHelpArticles()
            // Reached only after updateHelpArticles returns. collectLatest then keeps running
            // until the scope ends, and every emitted pair replaces the state with a new Success.
            helpRepository.getHelpCategories().collectLatest { (article, categories) ->
                mutableUiState.value = UiState.Success(HelpUiState(article, categories))
            }
        }
    }
}
