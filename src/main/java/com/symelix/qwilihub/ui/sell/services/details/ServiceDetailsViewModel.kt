/*
 * Reads the service type from the screen's navigation arguments and, on the next action, navigates
 * to the leads screen carrying that same type.
 */
package com.symelix.qwilihub.ui.sell.services.details

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.destinations.LeadsScreenDestination
import com.symelix.qwilihub.ui.sell.services.ServiceType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job

@HiltViewModel
class ServiceDetailsViewModel @Inject constructor(
    handle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Taken once when the view model is built.
     */
    val serviceType: ServiceType = handle.navArgs<ServiceDetailsScreenArgs>().serviceType

    fun onNextClick(): Job = runCoroutine {
        navigateTo(LeadsScreenDestination(serviceType))
    }

}
