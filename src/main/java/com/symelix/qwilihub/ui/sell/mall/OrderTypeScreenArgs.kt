/*
 * Order type screen arguments, each defaulting to an empty string.
 */
package com.symelix.qwilihub.ui.sell.mall

data class OrderTypeScreenArgs(
    val defaultContactNumber: String = "",
    val locationId: String = "",
    val shopId: String = "",
)
