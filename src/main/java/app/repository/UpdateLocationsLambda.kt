/*
 * Refreshes the locally stored location, collection point, shop and address-history data from a
 * fetched locations response, as a suspend lambda over ProductInventoryRepository. It suspends at
 * most once, at fetchLocations, using labels 0 and 1 as its states; the rest runs straight
 * through. On Success it stamps a new location version into the session, runs a task on each
 * affected DAO's database and writes the mapped entities in a fixed order. On Failure it logs and
 * records the exception, and either way the fetch outcome is returned unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.repository

import app.cache.CacheRefresher
import app.collections.Collections2
import app.collections.ListUtils
import app.collections.MapUtils
import app.data.dao.DaoInsertTask
import app.data.dao.DbQueryTask
import app.data.dao.BatchInsertTask
import app.db.query.RoomQueryRunner
import app.db.task.ConnectionTask
import app.events2.Failure
import app.events2.SessionStore
import app.events2.Success
import app.reporting.ErrorReporter
import app.serialization.BuiltinSerializers
import app.dispatch3.NumberParser
import app.transform.ItemTransform
import com.symelix.qwilihub.data.local.entities.CollectionPointInfo
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import com.symelix.qwilihub.data.local.entities.LocationInfo
import com.symelix.qwilihub.data.local.entities.ShopInfo
import com.symelix.qwilihub.data.remote.json.CollectionPointJson
import com.symelix.qwilihub.data.remote.json.DispatchTimeSlotJson
import com.symelix.qwilihub.data.remote.json.GetLocationsResponse
import com.symelix.qwilihub.data.remote.json.OperatorJson
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class UpdateLocationsLambda(val owner: ProductInventoryRepository, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the fetch, 1 once fetchLocations has been called; any other value makes
     * invokeSuspend throw.
     */
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke runs a fresh instance from create, so label starts at 0 and this object's
        // own state is untouched.
        return (create(p1, p2 as Continuation<*>) as UpdateLocationsLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return UpdateLocationsLambda(owner, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // Label 0 starts the fetch, label 1 resumes with its outcome.
        val fetched: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resume the fetch outcome arrives here; a failed Result throws from getOrThrow
            // instead of reaching the Failure branch below.
            fetched = resumeResult.getOrThrow()
        } else {
            resumeResult.getOrThrow()
            // label is advanced before the call so that, if fetchLocations suspends, the later
            // resume enters the branch above rather than fetching again.
            label = 1
            fetched = ProductInventoryRepository.fetchLocations(owner, this)
            if (fetched === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        val result = fetched

        if (result is Success<*>) {
            val locations = result.value as GetLocationsResponse
            val session = owner.session
            val localDatabase = owner.database
            val k = owner.settings
            val defaultLocation = locations.data
            // A new version is taken and stored in the session before any database work, so it is
            // set even if a later step throws.
            val clusterId = CacheRefresher.nextVersion()
            (session as SessionStore).setLocationVersion(clusterId)

            val dao1 = localDatabase.getPersonalDetailsDao()
            // These two tasks run on every Success, before the location list is checked, so they
            // run even when no locations arrive.
            RoomQueryRunner.perform(dao1.database, false, true, ConnectionTask(18))

            val dao2 = localDatabase.getStoresDao()
            RoomQueryRunner.perform(dao2.database, false, true, ConnectionTask(25))

            val locationList = defaultLocation.locations
            // An empty location list only logs a warning; both the LocationInfo and the
            // CollectionPointInfo writes are skipped.
            if (locationList.isEmpty()) {
                ErrorReporter.get().logger.warn("Location data is empty")
            } else {
                val locationEntities = locationList
                val destination = ArrayList<LocationInfo>(Collections2.capacityOf(locationList, 10))
                for (item in locationEntities) {
                    // Each location keeps its id, name and image URL; its shops list is joined
                    // into a single value by ListUtils.join with an ItemTransform.
                    val shortName = LocationInfo(
                        item.location_id, item.location_name, ListUtils.join(item.shops,
                            null, null, null, ItemTransform(
                                2
                            ), 31
                        ), item.image_url)
                    destination.add(shortName)
                }
                val dao3 = localDatabase.getStoresDao()
                val dbEntity = destination.toTypedArray()
                val fields = dbEntity.copyOf()
                RoomQueryRunner.perform(dao3.database, false, true, BatchInsertTask(25, dao3, fields))

                // Collection point lists are grouped by location_id in first-seen order, and
                // repeated ids add their list to the same entry. For example, locations A[p1],
                // B[p2], A[p3] give A -> [[p1],[p3]] and B -> [[p2]].
                val groupedItems = LinkedHashMap<String, ArrayList<List<CollectionPointJson>>>()
                for (element in defaultLocation.locations) {
                    val groupingKey = element.location_id
                    val entry = groupedItems[groupingKey]
                    if (entry == null) {
                        val arrayList = ArrayList<List<CollectionPointJson>>()
                        groupedItems[groupingKey] = arrayList
                    }
                    val mutableList = groupedItems[groupingKey]!!
                    val loc = element.collection_points
                    mutableList.add(loc)
                }
                val groupedMap = LinkedHashMap<String, List<CollectionPointJson>>(MapUtils.mapCapacity(
                    groupedItems.size))
                for ((key, entry) in groupedItems) {
                    // Flattening merges each group's lists, so the example becomes A -> [p1,p3]
                    // and B -> [p2], still in key order.
                    val combinedList = Collections2.flatten(entry)
                    groupedMap.put(key, combinedList)
                }
                val mappedItems = ArrayList<List<CollectionPointInfo>>(groupedMap.size)
                // The map key, the grouping location id, is stored as each CollectionPointInfo's
                // second field.
                for ((key, mappedItem) in groupedMap) {
                    val shortItemsList = mappedItem
                    val shortItems = ArrayList<CollectionPointInfo>(Collections2.capacityOf(mappedItem, 10))
                    for (item in shortItemsList) {
                        val id = item.collection_point_id
                        // The operators list is passed with OperatorJson's list serializer to
                        // k.encode, and that return value is what the entity stores.
                        val operators = k.encode(BuiltinSerializers.listSerializer(OperatorJson.serializer()), item.operators)
                        val serviceArea = item.service_area
                        val region = item.region
                        val suburb = item.suburb
                        val collectionPointItem = CollectionPointInfo(id, key, operators, serviceArea, suburb, region)
                        shortItems.add(collectionPointItem)
                    }
                    mappedItems.add(shortItems)
                }

                // All groups are flattened again into one list so the batch insert runs once for
                // every location's collection points.
                val finalList = Collections2.flatten(mappedItems)
                val repository = localDatabase.getPersonalDetailsDao()
                val listDataset = finalList.toTypedArray()
                val targetData = listDataset.copyOf()
                RoomQueryRunner.perform(repository.database, false, true, BatchInsertTask(19, repository, targetData))
            }

            val configurationsDao = localDatabase.getConfigurationsDao()
            // This configurations task runs on every Success, whether or not locations were
            // present, and before the shop list is checked.
            RoomQueryRunner.perform(configurationsDao.database, false, true, DbQueryTask(6))

            val shopList = defaultLocation.shops
            // An empty shop list logs a warning and writes no ShopInfo rows.
            if (shopList.isEmpty()) {
                ErrorReporter.get().logger.warn("Shop data is empty")
            } else {
                val shopItems = shopList
                val destination = ArrayList<ShopInfo>(Collections2.capacityOf(shopList, 10))
                for (item in shopItems) {
                    // Dispatch time slots pass through k.encode with DispatchTimeSlotJson's list
                    // serializer, the same way operators do above.
                    val dispatchQueryRunner = ShopInfo(
                        item.shop_id, item.shop_name, item.shop_type,
                        item.image_url,
                        k.encode(BuiltinSerializers.listSerializer(DispatchTimeSlotJson.serializer()),
                            item.shop_dispatch_time_slots)
                    )
                    destination.add(dispatchQueryRunner)
                }
                val shopRepository = localDatabase.getConfigurationsDao()
                val shopArray = destination.toTypedArray()
                val shopArrayCopy = shopArray.copyOf()
                RoomQueryRunner.perform(shopRepository.database, false, true, DaoInsertTask(1, shopRepository, shopArrayCopy))
            }

            val transactionsDao = localDatabase.getPointsTransactionsDao()
            // Runs before both address histories are checked, so it happens even when both are
            // empty.
            RoomQueryRunner.perform(transactionsDao.database, false, true, ConnectionTask(21))

            // Collection point history becomes DeliveryAddress rows with id 0 and the flag false;
            // these inserts call the DAO directly instead of going through RoomQueryRunner.
            if (!defaultLocation.user_collection_point_history.isEmpty()) {
                val history = defaultLocation.user_collection_point_history
                val updatableList = ArrayList<DeliveryAddress>(Collections2.capacityOf(history, 10))
                for (item in history) {
                    val address = item.address
                    // Latitude and longitude go through NumberParser.parseDouble before being
                    // stored.
                    val latitude = NumberParser.parseDouble(item.location_pin.latitude)
                    val longitude = NumberParser.parseDouble(item.location_pin.longitude)
                    val operatorId = item.operator_id
                    val collectionPointId = item.collection_point_id
                    val locationId = item.location_id
                    val userName = item.name
                    val transactionEntity = DeliveryAddress(0, null, address, null, latitude, longitude, false, locationId, collectionPointId, operatorId, userName)
                    updatableList.add(transactionEntity)
                }
                val transactionInserter = localDatabase.getPointsTransactionsDao()
                val transactionData = updatableList.toTypedArray()
                val transactionArray = transactionData.copyOf()
                transactionInserter.insertAddresses(*transactionArray)
            }

            // Delivery history uses the same DeliveryAddress shape but leaves the location,
            // collection point and operator ids null, keeping only address, coordinates and name.
            if (!defaultLocation.user_delivery_point_history.isEmpty()) {
                val deliveryHistory = defaultLocation.user_delivery_point_history
                val modelList = ArrayList<DeliveryAddress>(Collections2.capacityOf(deliveryHistory, 10))
                for (deliveryItem in deliveryHistory) {
                    val transactionModel = DeliveryAddress(0, null, deliveryItem.address, null,
                        NumberParser.parseDouble(deliveryItem.location_pin.latitude),
                        NumberParser.parseDouble(deliveryItem.location_pin.longitude), false, null, null, null, deliveryItem.name)
                    modelList.add(transactionModel)
                }
                val transactionInsertDao = localDatabase.getPointsTransactionsDao()
                val deliveryArray = modelList.toTypedArray()
                val deliveryArrayCopy = deliveryArray.copyOf()
                transactionInsertDao.insertAddresses(*deliveryArrayCopy)
            }
        }

        if (result is Failure) {
            // The failure's exception is both logged, with its message and string form, and passed
            // to the reporter's record.
            val exception = (result as Failure).exception as Exception
            val coroutine = "updateLocations getLocationInfo ${exception.message}: $exception"
            val repository = ErrorReporter.get()
            repository.logger.warn(coroutine)
            val errorReporter = ErrorReporter.get()
            errorReporter.record(exception)
        }

        // The original result is returned for both Success and Failure; any other value passes
        // through with no side effects.
        return result
    }

}
