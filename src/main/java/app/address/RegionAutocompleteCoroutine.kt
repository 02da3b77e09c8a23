/*
 * Queries the Places client for region predictions in South Africa and publishes them on
 * regionPredictionsState. It uses the same build, await and map steps as the address search, but
 * with the "(regions)" type filter. A Failure result or a mapping error keeps the previous list.
 */
package app.address

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import app.events2.Failure
import app.events2.LabeledValue
import app.events2.Success
import java.util.concurrent.CancellationException
import app.tasks.await

internal fun AddressSearchViewModel.autocompleteRegions(
  sessionToken: AutocompleteSessionToken,
  query: String,
) = runCoroutine {
  val request = FindAutocompletePredictionsRequest.builder()
    .setCountries("ZA")
    .setTypesFilter(listOf("(regions)"))
    .setSessionToken(sessionToken)
    .setQuery(query)
    .build()

  when (val result = placesClient.findAutocompletePredictions(request).await()) {
    is Success -> try {
      regionPredictionsState.value =
        result.value
          .autocompletePredictions
          .map { prediction ->
            val description = prediction.getPrimaryText(null).toString()
            val placeId = prediction.placeId
            LabeledValue(description, placeId)
          }
    } catch (e: CancellationException) {
      // Cancellation is rethrown so the coroutine stops; other mapping errors are dropped.
      throw e
    } catch (e: Exception) {
      // Failures while mapping the predictions are ignored
    }
    is Failure -> Unit
  }
}
