/*
 * Turns the user and configuration repositories into StateFlows for ReferralsScreen. Each flow
 * starts eagerly in viewModelScope, so it collects from creation until the view model is cleared.
 * Each flow always has a value: false, an empty PersonalDetails and an empty string until the
 * first emissions. The rules are read from each configs value under the key referral_rules, and a
 * missing key gives an empty string.
 */
package com.symelix.qwilihub.ui.referrals

import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The user's referral code and link, and the referral rules from the configuration.
 */
@HiltViewModel
class ReferralsViewModel @Inject constructor(
    userRepository: UserRepository,
    configurationRepository: ConfigurationRepository,
) : BaseViewModel() {

    val loggedIn: StateFlow<Boolean> =
        userRepository.loggedIn.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val personalDetails: StateFlow<PersonalDetails> =
        userRepository.personDetails.stateIn(viewModelScope, SharingStarted.Eagerly, PersonalDetails())

    val referralRules: StateFlow<String> =
        configurationRepository.configs.map { it[REFERRAL_RULES].orEmpty() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    fun onLoginClick() = runCoroutine { navigateToAuthentication() }

    private companion object {
        const val REFERRAL_RULES = "referral_rules"
    }
}
