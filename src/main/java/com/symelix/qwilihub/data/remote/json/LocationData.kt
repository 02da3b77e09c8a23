/*
 * Holds the decoded location, shop and user point-history lists; each list defaults to empty, so a
 * missing JSON key decodes without error.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
class LocationData(
    val locations: List<LocationJson> = emptyList(),
    val shops: List<ShopJson> = emptyList(),
    val user_collection_point_history: List<CollectionPointOperatorJson> = emptyList(),
    val user_delivery_point_history: List<DeliveryPointJson> = emptyList(),
)
