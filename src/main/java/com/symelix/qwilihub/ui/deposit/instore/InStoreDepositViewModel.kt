/*
 * Exposes the in-store deposit reference as state that follows the user's stored personal details.
 */
package com.symelix.qwilihub.ui.deposit.instore

import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.data.repo.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The in-store deposit reference is the user's wallet id; it is null until the details load.
 */
@HiltViewModel
class InStoreDepositViewModel @Inject constructor(
    userRepository: UserRepository
) : BaseViewModel() {
    /**
     * Collects eagerly from creation until viewModelScope ends. Each new personDetails emission
     * replaces the reference at once, even when no screen is observing.
     */
    val reference: StateFlow<String?> = userRepository.personDetails
        .map { it.wallet_id }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
