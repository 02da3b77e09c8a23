/*
 * Serializable purchase status with three strings read from snake_case keys, each defaulting to
 * empty when absent.
 */
package com.symelix.qwilihub.data.local.entities.bus

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class PurchaseResponse(
    @SerialName("purchase_state")
    var purchaseState : String = "",
    @SerialName("purchase_step")
    var purchaseStep: String = "",
    @SerialName("tickets_state")
    var ticketsState: String = ""

)
