/*
 * A suspend function object that loads a shop by id and returns its dispatch time slots. The slots
 * are decoded leniently from the shop's stored time_slots field through the repository's settings.
 */
package app.repository

import app.events2.Failure
import app.events2.SideEffect
import app.events2.Success
import com.symelix.qwilihub.data.local.entities.EntityNotFoundException
import com.symelix.qwilihub.data.local.entities.ShopInfo
import com.symelix.qwilihub.data.remote.json.DispatchTimeSlotJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer

class ShopTimeSlotsLambda(
    private val repository: LocationRepository,
    val paramId: String,
) : suspend (CoroutineScope) -> SideEffect {
    override suspend fun invoke(scope: CoroutineScope): SideEffect {
        // The id goes in as a one-item list, and the first match is taken.
        val shop: ShopInfo? = repository.database.getConfigurationsDao().findByIds(listOf(paramId)).firstOrNull()
        if (shop != null) {
            // Unparseable time slots fall back to an empty list
            val timeSlots = runCatching {
                repository.settings.decodeLenient(
                    shop.time_slots,
                    ListSerializer(DispatchTimeSlotJson.serializer())
                )
            }.getOrDefault(emptyList())
            // A shop with bad slot data still gives Success, with an empty list.
            return Success(timeSlots)
        } else {
            // Only a missing shop is reported as a failure.
            return Failure(EntityNotFoundException())
        }
    }
}
