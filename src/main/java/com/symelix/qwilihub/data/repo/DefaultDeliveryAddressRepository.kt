/*
 * Reads delivery addresses from the DAO as flows and writes new addresses on the supplied IO
 * dispatcher.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class DefaultDeliveryAddressRepository(
    val database: SymelixDatabase,
    private val ioDispatcher: CoroutineDispatcher,
): DeliveryAddressRepository {

    /**
     * Built once at construction; getRecentAddresses hands back this same flow each time.
     */
    private val recentAddresses = database.deliveryAddressDao().getDeliveryDetails()

    override fun getRecentAddresses(): Flow<List<DeliveryAddress>> = recentAddresses

    override suspend fun insert(deliveryAddress: DeliveryAddress) = withContext(ioDispatcher) {
        database.deliveryAddressDao().insert(deliveryAddress)
    }

    /**
     * Unlike the recent list, each call builds a new DAO query flow filtered by locationId.
     */
    override fun findRecentCollectionPoints(locationId: String): Flow<List<DeliveryAddress>> = database.deliveryAddressDao().getCollectionPoints(locationId)

}
