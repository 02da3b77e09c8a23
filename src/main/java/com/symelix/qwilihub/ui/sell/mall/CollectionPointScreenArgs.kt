package com.symelix.qwilihub.ui.sell.mall

/**
 * Both fields default to empty strings when no value is supplied.
 */
data class CollectionPointScreenArgs(
    val defaultContactNumber: String = "",
    val locationId: String = "",
)
