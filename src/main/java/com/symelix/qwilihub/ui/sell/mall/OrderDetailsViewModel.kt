/*
 * Exposes an order passed in through navigation arguments and builds a delivery message for it
 * from remote configuration. The order state starts from the arguments. The message starts empty
 * and is rebuilt each time the configuration repository emits, using a key chosen by order type,
 * followed by the order's ETA text.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class OrderDetailsViewModel @Inject constructor(
    private val configRepo: ConfigurationRepository,
    private val handle: SavedStateHandle,
) : BaseViewModel() {

    val args: OrderDetailsScreenArgs = handle.navArgs()

    private val _order = MutableStateFlow(args.response)
    val order = _order.asStateFlow()

    private val _deliveryMessage = MutableStateFlow("")
    val deliveryMessage: StateFlow<String> = _deliveryMessage.asStateFlow()

    init {
        runCoroutine {
            configRepo.configs.collectLatest { configs ->
                val key = when (args.orderType) {
                    "COLLECTION" -> "collection_point_delivery_message"
                    else -> "delivery_point_delivery_message"
                }
                // A missing key gives an empty base, leaving only a space and the ETA. Literal
                // backslash-n sequences become real line breaks.
                val baseMessage = configs.getOrDefault(key, "").replace("\\n", "\n")
                val eta = args.response.deliveryEtaMessage
                _deliveryMessage.value = "$baseMessage $eta"
            }
        }
    }
}
