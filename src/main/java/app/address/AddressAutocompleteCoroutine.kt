/*
 * Queries the Places client for address predictions in South Africa and publishes them as label
 * and place ID pairs on addressPredictionsState. The request is built, then awaited, then mapped.
 * A Failure result or a mapping error leaves the previous predictions in place.
 */
package app.address

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import app.events2.Failure
import app.events2.LabeledValue
import app.events2.Success
import java.util.concurrent.CancellationException
import app.tasks.await

internal fun AddressSearchViewModel.autocompleteAddresses(
  sessionToken: AutocompleteSessionToken,
  query: String,
) = runCoroutine {
  val request = FindAutocompletePredictionsRequest.builder()
    .setCountries("ZA")
    .setTypesFilter(listOf("address"))
    .setSessionToken(sessionToken)
    .setQuery(query)
    .build()

  // The session token is passed by the caller, so one search can reuse the same token across
  // successive queries.
  when (val result = placesClient.findAutocompletePredictions(request).await()) {
    is Success -> try {
      addressPredictionsState.value =
        result.value
          .autocompletePredictions
          .map { prediction ->
            val description = prediction.getFullText(null).toString()
            val placeId = prediction.placeId
            LabeledValue(description, placeId)
          }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      // Failures while mapping the predictions are ignored
    }
    is Failure -> Unit
  }
}
