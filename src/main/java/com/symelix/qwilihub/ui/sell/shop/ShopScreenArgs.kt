/*
 * Navigation argument naming the location whose shops get listed.
 */
package com.symelix.qwilihub.ui.sell.shop

data class ShopScreenArgs(
    val locationId: String
)
