/*
 * Serializable holder for a purchase's PDF link, which defaults to empty but may be null.
 */
package com.symelix.qwilihub.data.local.entities.bus

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseUrls(
    var pdf: String? = ""
)
