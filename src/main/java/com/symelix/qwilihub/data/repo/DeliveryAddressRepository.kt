/*
 * Declares the delivery-address data operations: recent addresses and recent collection points for
 * a location ID as Flows, plus a suspend insert.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import kotlinx.coroutines.flow.Flow

interface DeliveryAddressRepository {
    fun getRecentAddresses(): Flow<List<DeliveryAddress>>
    suspend fun insert(deliveryAddress: DeliveryAddress)
    fun findRecentCollectionPoints(locationId: String): Flow<List<DeliveryAddress>>
}
