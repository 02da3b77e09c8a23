/*
 * Reads the order screen's arguments from the saved state and exposes the chosen service as
 * observable state. On continue, it navigates to the payment screen with the same provider id and
 * service.
 */
package com.symelix.qwilihub.ui.sell.providers.order

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.data.remote.json.ServiceJson
import com.symelix.qwilihub.destinations.ServicePaymentScreenDestination
import com.symelix.qwilihub.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class ServiceOrderViewModel @Inject constructor(
    handle: SavedStateHandle
) : BaseViewModel() {

    val args = handle.navArgs<ServiceOrderScreenArgs>()
    /**
     * The flow starts from the navigation arguments, so it holds a service as soon as the view
     * model is created.
     */
    val service: MutableStateFlow<ServiceJson> = MutableStateFlow(args.service)

    /**
     * runCoroutine from BaseViewModel returns the Job, and the arguments go to the payment
     * destination unchanged.
     */
    fun onContinueClick(): Job = runCoroutine {
        navigateTo(
            ServicePaymentScreenDestination(args.providerId, args.service)
        )
    }

}
