/*
 * Wraps the store-location and delivery-date backend calls and a Places autocomplete lookup. Each
 * backend fetch builds a body, sends it through MapsRendererHelper.sendRequest with the session,
 * decodes the payload with a serializer and returns Success or Failure. The autocomplete call goes
 * to the Places client directly instead of the backend.
 */
package app.repository

import app.events2.Failure
import app.events2.SideEffect
import app.events2.SpendRecorder
import app.events2.Success
import app.maps.renderer.MapsRendererHelper
import cache.CacheRefresher
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.NextDeliveryDateResponse
import com.symelix.qwilihub.data.remote.json.GetLocationsResponse
import kotlinx.coroutines.CoroutineDispatcher
import network.ApiClient
import settings.AppSettings
import tasks.awaitResult
import java.util.concurrent.CancellationException

class LocationRepository(
    val database: SymelixDatabase,
    private val session: SpendRecorder,
    cacheRefresher: CacheRefresher,
    private val apiClient: ApiClient,
    private val settings: AppSettings,
    private val placesClient: PlacesClient,
    private val ioDispatcher: CoroutineDispatcher,
) : ShopRepository {

    /**
     * Read once at construction from the stores DAO. fetchLocations writes nothing to the
     * database, so collectors of this flow do not see its results.
     */
    val locations = database.storesDao.getLocationsFlow()

    suspend fun fetchLocations(): SideEffect<GetLocationsResponse> {
        val body = emptyMap<String, Any>()

        return when (val response =
            MapsRendererHelper.sendRequest(apiClient, "productInventory-locations", body, session)) {
            is Success -> try {
                Success(
                    MapsRendererHelper.decodeResult(
                        response.value,
                        GetLocationsResponse.serializer()
                    )
                )
            } catch (e: CancellationException) {
                // Cancellation is caught before the general Exception case and rethrown, so a
                // cancelled coroutine stops instead of being returned as Failure; any decoding
                // error falls through to Failure.
                throw e
            } catch (e: Exception) {
                Failure(e)
            }

            is Failure -> Failure(response.error)
        }
    }

    suspend fun fetchNextDeliveryDate(deliveryScheduleId: String): SideEffect<NextDeliveryDateResponse> {
        // The schedule id is the only parameter and is sent under this exact key.
        val body = mapOf("delivery_schedule_id" to deliveryScheduleId)
        return when (val response =
            MapsRendererHelper.sendRequest(apiClient, "productInventory-getNextDeliveryDate", body, session)) {
            is Success -> try {
                Success(
                    MapsRendererHelper.decodeResult(
                        response.value,
                        NextDeliveryDateResponse.serializer()
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }

            is Failure -> Failure(response.error)
        }
    }

    suspend fun autocompletePlaces(query: String): SideEffect<List<Pair<String, String>>> {
        // Restricts predictions to South Africa (ZA) and the (regions) type collection, so street
        // addresses and businesses are not offered.
        val request = FindAutocompletePredictionsRequest.builder()
            .setCountries("ZA")
            .setTypesFilter(listOf("(regions)"))
            .setQuery(query)
            .build()
        return when (val response = placesClient.findAutocompletePredictions(request).awaitResult()) {
            is Success -> try {
                // A value of another type fails the cast, and the catch below turns that into
                // Failure. Each prediction becomes a pair of its unstyled primary text and its
                // place id, in prediction order; for example, three predictions give three pairs,
                // and none gives an empty list.
                val data =
                    ((response.value) as FindAutocompletePredictionsResponse).autocompletePredictions.map { it.getPrimaryText(null).toString() to it.placeId }
                Success(data)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }

            is Failure -> Failure(response.error)
        }
    }

}
