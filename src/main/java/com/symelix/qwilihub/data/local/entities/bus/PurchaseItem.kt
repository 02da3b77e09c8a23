/*
 * Serializable purchase record whose id, URLs and receipt may each be null.
 */
package com.symelix.qwilihub.data.local.entities.bus

@kotlinx.serialization.Serializable
data class PurchaseItem(
    var id : Int? = null,
    var urls : PurchaseUrls? = null,
    var receipt : String? = null
)
