/*
 * Loads the shops for a location taken from navigation arguments and routes a tapped shop to its
 * next screen. The init block fetches once through runCoroutine and publishes into a read-only
 * StateFlow. If the result is not Success, the list simply stays empty. A click picks vouchers or
 * products from the shop's type.
 */
package com.symelix.qwilihub.ui.sell.shop

import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.entities.ShopInfo
import com.symelix.qwilihub.data.repo.ShopRepository
import com.symelix.qwilihub.destinations.ProductsScreenDestination
import com.symelix.qwilihub.destinations.VouchersScreenDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.ui.sell.vouchers.VoucherTypeId
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.SavedStateHandle

@HiltViewModel
class ShopViewModel @Inject constructor(
    private val shopRepo: ShopRepository,
    handle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Read once at construction and also forwarded to the products destination.
     */
    val locationId: String = handle.navArgs<ShopScreenArgs>().locationId

    private val mutableShops = MutableStateFlow<List<ShopInfo>>(emptyList())
    val shops: StateFlow<List<ShopInfo>> = mutableShops.asStateFlow()

    init {
        runCoroutine {
            val result = shopRepo.findShops(locationId)
            if (result is ResultOf.Success) {
                // Null entries are dropped, so collectors of shops never receive a null ShopInfo.
                mutableShops.value = result.value.filterNotNull()
            }
        }
    }

    ////////////////////////////////////////////////
    // EVENTS
    ////////////////////////////////////////////////
    fun onShopClick(shop: ShopInfo): Job = runCoroutine {
        // Case-insensitive, so "stamps" or "Stamps" also opens vouchers; every other value goes to
        // products.
        if ("STAMPS".equals(shop.shop_type, true)) {
            navigateTo(VouchersScreenDestination(VoucherTypeId.STAMPS,true))
        }
        else {
            // Passes both the tapped shop's id and this screen's locationId.
            navigateTo(ProductsScreenDestination(shop.shop_id, locationId))
        }
    }


}
