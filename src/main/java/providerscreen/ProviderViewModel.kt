/*
 * Loads one provider by the id in the navigation route and exposes it as a read-only state flow
 * that starts at null. The load is launched from init through runCoroutine, so it begins as soon
 * as the view model is created.
 */
package providerscreen

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.repository.ProviderRepository
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.data.remote.json.ProviderJson
import com.symelix.qwilihub.data.remote.json.ServiceJson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Provider view-model
 */
@HiltViewModel
class ProviderViewModel @Inject constructor(
    val repository: ProviderRepository,
    handle: SavedStateHandle
): BaseViewModel() {
    val stateFlow = MutableStateFlow<ProviderJson?>(null)
    val state: StateFlow<ProviderJson?> = stateFlow.asStateFlow()
    /**
     * Property initializers and init run in declaration order, so args is decoded before init
     * reads providerId.
     */
    val args = handle.toRoute<ProviderScreenArgs>()

    init {
        runCoroutine {
            stateFlow.value = repository.getProvider(args.providerId)
        }
    }

    /**
     * Forwards the tapped service to sendEvent inside a coroutine.
     */
    fun onServiceClick(service: ServiceJson) {
        runCoroutine { sendEvent(service) }
    }
}
