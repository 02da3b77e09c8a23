/*
 * Loads one provider from the configuration map and opens a service order screen when a service is
 * clicked. On creation it collects the repository's configs, parses the "providers" entry into a
 * list and publishes through provider the entry whose provider_id matches the navigation argument,
 * ignoring case. Clicks navigate with the argument's provider id and the clicked service.
 */
package com.symelix.qwilihub.ui.sell.providers

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ItemClickListener
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.data.remote.json.ProviderJson
import com.symelix.qwilihub.data.remote.json.ServiceJson
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.destinations.ServiceOrderScreenDestination
import com.symelix.qwilihub.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class ProviderViewModel @Inject constructor(
    private val configRepo: ConfigurationRepository,
    handle: SavedStateHandle
) : BaseViewModel(), ItemClickListener<ServiceJson> {

    private val providerState = MutableStateFlow<ProviderJson?>(null)
    val provider: StateFlow<ProviderJson?> = providerState.asStateFlow()

    val args = handle.navArgs<ProviderScreenArgs>()

    init {
        runCoroutine {
            // collectLatest cancels unfinished handling when a newer map arrives; a missing key or
            // no match sets provider to null.
            configRepo.configs.collectLatest { map ->
                val providers = map["providers"]?.json<List<ProviderJson>>() ?: emptyList()
                providerState.value =
                    providers.firstOrNull { args.providerId.equals(it.provider_id, true) }
            }
        }
    }

    override fun onItemClick(item: ServiceJson) {
        runCoroutine {
            // Uses the argument id as given, so its case may differ from the matched provider's
            // id.
            ServiceOrderScreenDestination(
                args.providerId,
                item
            ).navigateTo()
        }
    }
}
