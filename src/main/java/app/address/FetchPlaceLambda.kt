/*
 * Fetches one place by its id through the Places client, asking for id, name, address and
 * coordinates. The address predictions are cleared first. During the fetch placeLookupState is
 * PayoutType; success sets IdleState and passes the place to AddressDetailsCoroutine, while
 * failure puts back the previous state.
 */
package app.address

import ag.PhoneBinding
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import java.util.concurrent.CancellationException
import app.coroutines2.AddressDetailsCoroutine
import ue.ActionUtils
import app.events2.Failure
import app.events2.Success
import app.ui.compose.IdleState
import app.ui.compose.PayoutType

class FetchPlaceLambda(private val viewModel: AddressSearchViewModel, private val placeId: String) {
  suspend operator fun invoke() {
    // Cleared before the fetch, so the list disappears even if the fetch later fails.
    viewModel.addressPredictionsState.value = listOf()
    val fields = listOf(
      Place.Field.ID,
      Place.Field.NAME,
      Place.Field.ADDRESS,
      Place.Field.LAT_LNG)

    // No autocomplete session token is attached to this request.
    val request = FetchPlaceRequest.builder(placeId, fields)
    .setSessionToken(null)
        .build()
        // This state is set before the fetch and the earlier state is restored on Failure.
        val previousLookupState = viewModel.placeLookupState.value
        viewModel.placeLookupState.value = PayoutType
    val task = viewModel.placesClient.fetchPlace(request)
    val result = ActionUtils.await(task)
    when (result) {
      is Success -> {
        try {
          val response = result.value
          viewModel.placeLookupState.value = IdleState(PhoneBinding(27))

          viewModel.runCoroutine(AddressDetailsCoroutine(viewModel, response.place, 17))

        } catch (e: CancellationException) {
          // Cancellation is rethrown so the coroutine stops as expected; other exceptions are
          // dropped.
          throw e
        } catch (e: Exception) {
          // Errors while applying the fetched place are ignored
        }
      }

      is Failure -> {
        // Restoring the saved value undoes the PayoutType set before the fetch.
        viewModel.placeLookupState.value = previousLookupState
      }
    }
  }

}
