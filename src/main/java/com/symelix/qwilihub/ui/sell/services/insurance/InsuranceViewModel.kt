/*
 * Turns the shared configuration map into one decoded insurance config and handles the page's two
 * actions. config decodes the entry under the route's configKey again each time the repository
 * emits, and starts eagerly so a value can be ready when the send-link tap reads it.
 * onSendLinkClick uses that current value; onCaptureLeadClick only routes to the lead form for
 * this service type.
 */
package com.symelix.qwilihub.ui.sell.services.insurance

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.data.remote.json.InsuranceConfig
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.destinations.LeadsScreenDestination
import com.symelix.qwilihub.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * An insurance product page, described by the configuration under the key the route names.
 */
@HiltViewModel
class InsuranceViewModel @Inject constructor(
    configurationRepository: ConfigurationRepository,
    private val preferences: Preferences,
    userRepository: UserRepository,
    handle: SavedStateHandle,
) : BaseViewModel() {

    val args: InsuranceScreenArgs = handle.navArgs()

    /**
     * A missing key maps to null, which the screen shows as empty texts; Eagerly keeps the
     * upstream collected even while nothing observes it.
     */
    val config: StateFlow<InsuranceConfig?> = configurationRepository.configs
        .map { configs -> configs[args.configKey]?.let { json.decodeFromString<InsuranceConfig>(it) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Shares the product's link with the customer; signed-out users log in first.
     */
    fun onSendLinkClick() = runCoroutine {
        if (!preferences.isLoggedIn()) return@runCoroutine navigateToAuthentication()
        val link = config.value?.link.orEmpty()
        // An empty or missing link sends no event, so the tap then has no visible effect.
        if (link.isNotEmpty()) sendEvent(ShareLink(link))
    }

    fun onCaptureLeadClick() = runCoroutine {
        navigateTo(LeadsScreenDestination(args.serviceType))
    }
}

/**
 * Asks the screen to share [url] through the system's share sheet.
 */
data class ShareLink(val url: String)
