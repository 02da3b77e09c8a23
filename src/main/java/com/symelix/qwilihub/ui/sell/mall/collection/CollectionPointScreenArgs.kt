/*
 * Arguments for the collection point screen; both default to empty strings.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

data class CollectionPointScreenArgs(
    val defaultContactNumber: String = "",
    val locationId: String = ""
)
