/*
 * Pairs an OrderGroceriesResponse with an order type string, which callers may omit.
 */
package com.symelix.qwilihub.ui.sell.mall

import com.symelix.qwilihub.data.remote.json.OrderGroceriesResponse

data class OrderDetailsScreenArgs(
    val response: OrderGroceriesResponse,
    val orderType: String = "",
) {
}
