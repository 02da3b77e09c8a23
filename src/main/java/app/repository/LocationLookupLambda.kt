/*
 * A suspend function object that looks up location data in the local database for one id.
 * caseIndex picks the query: 0 fetches one collection point, 1 the collection points for a
 * location, 2 the locations for a shop, and any other value fetches the shops listed on a
 * location. Each result is wrapped as a SideEffect.
 */
package app.repository

import app.events2.Failure
import app.events2.SideEffect
import app.events2.Success
import com.symelix.qwilihub.data.local.entities.CollectionPointInfo
import com.symelix.qwilihub.data.local.entities.EntityNotFoundException
import com.symelix.qwilihub.data.local.entities.LocationInfo
import kotlinx.coroutines.CoroutineScope

class LocationLookupLambda(
    private val caseIndex: Int,
    private val repository: LocationRepository,
    val paramId: String,
) : suspend (CoroutineScope) -> SideEffect {
    override suspend fun invoke(scope: CoroutineScope): SideEffect {
        // Cases 1 and 2 always return Success, even for an empty list. Only cases 0 and the
        // default can fail.
        return when (caseIndex) {
            0 -> {
                val info: CollectionPointInfo? =
                    repository.database.getPersonalDetailsDao().getCollectionPoint(paramId)
                // A missing collection point gives EntityNotFoundException, so callers can tell it
                // apart from other failures.
                if (info != null) Success(info) else Failure(EntityNotFoundException())
            }
            1 -> {
                val entities = repository.database.getPersonalDetailsDao().getCollectionPointsForLocation(paramId)
                Success(entities)
            }
            2 -> {
                val entities = repository.database.getStoresDao().getLocationsForShop(paramId)
                Success(entities)
            }
            else -> {
                val storageDao = repository.database.getStoresDao()
                val city: LocationInfo? = storageDao.getLocation(paramId)
                // Shop ids are stored as a comma-separated list
                val shopIds = city?.shops?.split(",")?.map { it.trim() }
                // Null here means either the location was not found or its shops field is null.
                // Both give the same Failure.
                if (shopIds != null) {
                    val stores = repository.database.getConfigurationsDao().findByIds(shopIds)
                    Success(stores)
                } else {
                    Failure(Exception())
                }
            }
        }
    }
}
