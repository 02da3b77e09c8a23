/*
 * Holds one purchase's status decoded from JSON, binding each property to a snake_case key and
 * keeping its state and timestamps as plain strings.
 */
package com.symelix.qwilihub.data.local.entities.bus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the JSON decode as null, a new Purchaser, or
 * an empty ticketsState.
 */
@Serializable
data class PurchaseStatusData(
    @SerialName("id")
    var id: Int? = null,
    @SerialName("uuid")
    var uuid: String? = null,
    @SerialName("cart_id")
    var cartId: String? = null,
    @SerialName("purchaser")
    var purchaser: Purchaser? = Purchaser(),
    @SerialName("state")
    var state: String? = null,
    @SerialName("created_at")
    var createdAt: String? = null,
    @SerialName("completed_at")
    var completedAt: String? = null,
    @SerialName("delivered_at")
    var deliveredAt: String? = null,
    @SerialName("tickets_state")
    var ticketsState: String = "",
    @SerialName("items")
    var items: List<PurchaseItem>? = null
)
