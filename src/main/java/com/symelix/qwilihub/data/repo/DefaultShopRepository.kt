/*
 * Serves locations, shops, collection points and delivery dates to the app, and wraps every answer
 * in ResultOf instead of throwing. Most lookups read the local database on the injected I/O
 * dispatcher. Cloud-function calls and the Places suburb search go to the network. updateLocations
 * is the one path that fills the local tables: it fetches the `productInventory-locations`
 * payload, wipes each table and reinserts it. The find methods and the getLocations flow therefore
 * only see data written by an earlier successful updateLocations call.
 */
package com.symelix.qwilihub.data.repo

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.analytics.firebaseEvents.CrashlyticsManagement
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.awaitResult
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.CollectionPointInfo
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import com.symelix.qwilihub.data.local.entities.EntityNotFoundException
import com.symelix.qwilihub.data.local.entities.LocationInfo
import com.symelix.qwilihub.data.local.entities.NextDeliveryDateResponse
import com.symelix.qwilihub.data.local.entities.ShopInfo
import com.symelix.qwilihub.data.remote.json.GetLocationsResponse
import com.symelix.qwilihub.data.remote.json.OperatorJson
import com.symelix.qwilihub.data.remote.json.ShopType
import com.symelix.qwilihub.util.TimeUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Every database-touching method switches to ioDispatcher itself, so callers may invoke them from
 * the main thread; database is public, while the other collaborators stay private.
 */
class DefaultShopRepository(
    val database: SymelixDatabase,
    private val preferences: Preferences,
    private val timeUtil: TimeUtil,
    private val functions: FirebaseFunctions,
    private val json: Json,
    private val placesClient: PlacesClient,
    private val ioDispatcher: CoroutineDispatcher,
) : ShopRepository {

    /**
     * The flow reflects only the local table, so it re-emits after updateLocations rewrites the
     * locations rather than querying the server itself.
     */
    override fun getLocations(): Flow<List<LocationInfo>> = database.locationDao().getLocations()

    /**
     * Used only by updateLocations; it turns the raw function result into a typed response, or a
     * Failure when decoding throws.
     */
    private suspend fun getLocationInfo(): ResultOf<GetLocationsResponse> {
        val result = functions.execute("productInventory-locations", preferences = preferences)
        return when (result) {
            is ResultOf.Success -> {
                try {
                    val data = result.value.jsonData(GetLocationsResponse.serializer())
                    ResultOf.Success(data)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ResultOf.Failure(e)
                }
            }

            is ResultOf.Failure -> {
                // The throwable is rewrapped because the incoming Failure carries a different type
                // parameter than the one this method returns.
                ResultOf.Failure(result.throwable)
            }
        }
    }

    /**
     * Sends [locationId] as the delivery schedule ID.
     */
    override suspend fun fetchNextDeliveryDate(locationId: String): ResultOf<NextDeliveryDateResponse> {
        // The server expects the location ID under the `delivery_schedule_id` key.
        val data = mapOf("delivery_schedule_id" to locationId)
        val result = functions.execute(
            "productInventory-getNextDeliveryDate",
            data,
            preferences
        )
        return when (result) {
            is ResultOf.Success -> {
                try {
                    val data = result.value.jsonData(NextDeliveryDateResponse.serializer())
                    ResultOf.Success(data)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ResultOf.Failure(e)
                }
            }

            is ResultOf.Failure -> {
                ResultOf.Failure(result.throwable)
            }
        }
    }

    /**
     * A missing row yields EntityNotFoundException, so callers can tell "no such collection point"
     * apart from other errors.
     */
    override suspend fun findCollectionPointOperators(collectionPointId: String): ResultOf<CollectionPointInfo> {
        return withContext(ioDispatcher) {
            val info =
                database.collectionPointDao().getSelectedCollectionPointInfo(collectionPointId)
            if (info != null) {
                ResultOf.Success(info)
            } else {
                ResultOf.Failure(EntityNotFoundException())
            }
        }
    }

    override suspend fun findCollectionPoints(
        locationId: String,
        query: String,
    ): ResultOf<List<CollectionPointInfo>> {
        // Unlike the single-item lookups, this always succeeds; no match for the location and
        // suburb query gives an empty list, not a Failure.
        return withContext(ioDispatcher) {
            val info =
                database.collectionPointDao().getCollectionPointsByLocationSuburb(locationId, query)
            ResultOf.Success(info)
        }
    }

    override suspend fun findLocation(locationId: String): ResultOf<LocationInfo> {
        return withContext(ioDispatcher) {
            val info = database.locationDao().getSelectedLocationInfo(locationId)
            if (info != null) {
                ResultOf.Success(info)
            } else {
                ResultOf.Failure(EntityNotFoundException())
            }
        }
    }

    /**
     * The enum's name string is what gets matched against the stored shop_type column.
     */
    override suspend fun findLocations(shopType: ShopType): ResultOf<List<LocationInfo>> {
        return withContext(ioDispatcher) {
            val info = database.locationDao().getLocationsByShopType(shopType.name)
            ResultOf.Success(info)
        }
    }

    override suspend fun findShop(shopId: String): ResultOf<ShopInfo> {
        return withContext(ioDispatcher) {
            // The list-based DAO query is reused with one ID; the first hit or null decides
            // between Success and EntityNotFoundException.
            val info = database.shopDao().getShops(listOf(shopId)).firstOrNull()
            if (info != null) {
                ResultOf.Success(info)
            } else {
                ResultOf.Failure(EntityNotFoundException())
            }
        }
    }

    override suspend fun findShops(locationId: String): ResultOf<List<ShopInfo>> {
        return withContext(ioDispatcher) {
            // The shops column holds the lowercased IDs that updateLocations joined with the
            // default ", " separator.
            val shopIds = database.locationDao().getSelectedLocationInfo(locationId)?.shops
            if (shopIds != null) {
                // Splitting on the comma leaves a leading space that trim removes, e.g. "bakery,
                // deli" becomes ["bakery", "deli"]; an empty column becomes one empty ID.
                val list = shopIds.split(",").map { it.trim() }
                val info = database.shopDao().getShops(list)
                ResultOf.Success(info)
            } else {
                // An unknown location gives a plain Exception here, not EntityNotFoundException as
                // in the other lookups.
                ResultOf.Failure(Exception())
            }
        }
    }

    /**
     * Returns a pair of primary text and place ID.
     */
    override suspend fun searchSuburbs(query: String): ResultOf<List<Pair<String, String>>> {
        // Predictions are limited to South Africa and to the Places "(regions)" type collection,
        // so suburb-level areas come back rather than street addresses.
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountries("ZA")
            .setTypesFilter(listOf("(regions)"))
            .setQuery(query)
            .build()
        // This does not switch to ioDispatcher; awaitResult suspends on the Places task, and any
        // task error arrives as a Failure.
        val result = placesClient
            .findAutocompletePredictions(request)
            .awaitResult()
        return when (result) {
            is ResultOf.Success -> {
                try {
                    // Passing null to getPrimaryText asks for no highlight styling, and toString
                    // flattens the result to a plain string paired with the place ID.
                    val suburbs = result.value.autocompletePredictions.map { prediction ->
                        prediction.getPrimaryText(null).toString() to prediction.placeId
                    }
                    ResultOf.Success(suburbs)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ResultOf.Failure(e)
                }
            }

            is ResultOf.Failure -> {
                ResultOf.Failure(result.throwable)
            }
        }
    }

    /**
     * Replaces the stored locations, collection points, shops and the user's
     * collection point history with the data returned by `productInventory-locations`.
     */
    override suspend fun updateLocations(): ResultOf<GetLocationsResponse> {
        // The whole refresh, including the network fetch, runs on ioDispatcher.
        return withContext(ioDispatcher) {
            val result = getLocationInfo()
            when (result) {
                is ResultOf.Success -> {
                    val value = result.value

                    // The last-check time is recorded as soon as the fetch succeeds, before any
                    // table is rewritten.
                    preferences.setLastDataCheckTime(timeUtil.currentDateID())

                    // Each table is cleared whether or not the response has new rows, so an empty
                    // list in the payload leaves that table empty. Collection points are cleared
                    // here but reinserted only when locations are present.
                    database.collectionPointDao().removeCollectionPoints()

                    database.locationDao().removeLocations()
                    if (value.data.locations.isNotEmpty()) {
                        val locations = value.data.locations.map { data ->
                            LocationInfo(
                                location_id = data.location_id,
                                location_name = data.location_name,
                                shops = data.shops.joinToString { it.lowercase() },
                                image_url = data.image_url,
                            )
                        }
                        database.locationDao().insert(*locations.toTypedArray())
                        // Grouping by location_id merges the points of repeated location entries;
                        // two entries for L1 with two points each produce four rows tagged L1.
                        // Operators are stored as a JSON string column.
                        val collectionPoints = value
                            .data
                            .locations
                            .groupBy { it.location_id }
                            .mapValues { (_, locations) -> locations.flatMap { it.collection_points } }
                            .flatMap { (locationId, collectionPoints) ->
                                collectionPoints.map { collectionPoint ->
                                    CollectionPointInfo(
                                        collection_point_id = collectionPoint.collection_point_id,
                                        location_id = locationId,
                                        operators = json.encodeToString(
                                            ListSerializer(OperatorJson.serializer()),
                                            collectionPoint.operators
                                        ),
                                        service_area = collectionPoint.service_area,
                                        region = collectionPoint.region,
                                        suburb = collectionPoint.suburb,
                                    )
                                }
                            }
                        database.collectionPointDao().insert(*collectionPoints.toTypedArray())
                    }

                    // Shops are replaced independently of locations, so shops that no location
                    // references still get stored.
                    database.shopDao().removeShops()
                    if (value.data.shops.isNotEmpty()) {
                        val shops = value.data.shops.map { data ->
                            ShopInfo(
                                shop_id = data.shop_id,
                                shop_name = data.shop_name,
                                shop_type = data.shop_type,
                                image_url = data.image_url,
                            )
                        }
                        database.shopDao().insert(*shops.toTypedArray())
                    }

                    // This removes the stored user collection point history (DeliveryAddress
                    // rows), which is then rebuilt from user_collection_point_history.
                    database.deliveryAddressDao().removeCollectionPoints()
                    if (value.data.user_collection_point_history.isNotEmpty()) {
                        val addresses = value.data.user_collection_point_history.map { map ->
                            DeliveryAddress(
                                description = map.address,
                                operator_id = map.operator_id,
                                collection_point_id = map.collection_point_id,
                                location_id = map.location_id,
                            )
                        }
                        database.deliveryAddressDao().insert(*addresses.toTypedArray())
                    }
                }

                is ResultOf.Failure -> {
                    // On failure no table or preference is touched; the error is only logged to
                    // Crashlytics with its message.
                    val throwable = result.throwable
                    CrashlyticsManagement().crashlyticsEvent(
                        throwable as Exception,
                        "updateLocations getLocationInfo ${throwable.message}",
                    )
                }
            }
            // The fetch result is returned unchanged in both branches, so callers also receive the
            // raw payload.
            result
        }
    }
}
