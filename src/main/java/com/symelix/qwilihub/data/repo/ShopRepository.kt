/*
 * Declares location and shop lookups: a Flow of locations, updateLocations returning a
 * GetLocationsResponse, and finders for shops, locations, collection points and their operators,
 * each wrapped in ResultOf.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.entities.CollectionPointInfo
import com.symelix.qwilihub.data.local.entities.LocationInfo
import com.symelix.qwilihub.data.local.entities.NextDeliveryDateResponse
import com.symelix.qwilihub.data.local.entities.ShopInfo
import com.symelix.qwilihub.data.remote.json.GetLocationsResponse
import com.symelix.qwilihub.data.remote.json.ShopType
import kotlinx.coroutines.flow.Flow

interface ShopRepository {
    fun getLocations(): Flow<List<LocationInfo>>
    suspend fun updateLocations(): ResultOf<GetLocationsResponse>
    suspend fun findShop(shopId: String): ResultOf<ShopInfo?>
    /**
     * The list elements are nullable, so callers must handle null entries even when the result is
     * a Success.
     */
    suspend fun findShops(locationId: String): ResultOf<List<ShopInfo?>>
    suspend fun findLocation(locationId: String): ResultOf<LocationInfo?>
    suspend fun findLocations(shopType: ShopType): ResultOf<List<LocationInfo?>>
    suspend fun findCollectionPoints(locationId: String, query: String): ResultOf<List<CollectionPointInfo?>>
    suspend fun fetchNextDeliveryDate(locationId: String): ResultOf<NextDeliveryDateResponse>
    /**
     * Each match is returned as a Pair of two strings; this interface does not fix which string is
     * which.
     */
    suspend fun searchSuburbs(query: String): ResultOf<List<Pair<String, String>>>
    suspend fun findCollectionPointOperators(collectionPointId: String): ResultOf<CollectionPointInfo?>
}
