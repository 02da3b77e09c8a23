/*
 * Looks up the device's current place through the Places client, asking only for name, address and
 * coordinates. While the request runs, placeLookupState is set to PayoutType. On success it
 * becomes IdleState, and the most likely place goes to AddressDetailsCoroutine. On failure the
 * earlier state is restored.
 */
package app.address

import ag.PhoneBinding
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import java.util.concurrent.CancellationException
import app.coroutines2.AddressDetailsCoroutine
import ue.ActionUtils
import app.events2.Failure
import app.events2.Success
import app.ui.compose.IdleState
import app.ui.compose.PayoutType

class CurrentPlaceLookupLambda(private val viewModel: AddressSearchViewModel) {
  suspend operator fun invoke() {
    // Returns without touching any state if permission is missing or a load is already running.
    if (!viewModel.hasLocationPermissionFlow.value || viewModel.isLoading.value) return
    val request = FindCurrentPlaceRequest.newInstance(listOf(Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG))
    // This state is set before the request and the earlier state is restored on Failure.
    val previousLookupState = viewModel.placeLookupState.value
    viewModel.placeLookupState.value = PayoutType
    val task = viewModel.placesClient.findCurrentPlace(request)
    // ActionUtils.await suspends until the task finishes and wraps the outcome as Success or
    // Failure.
    val result = ActionUtils.await(task)
    when (result) {
      is Success -> {
        try {
          val response = result.value
          viewModel.placeLookupState.value = IdleState(PhoneBinding(27))

          // firstOrNull passes null to AddressDetailsCoroutine when the response has no
          // likelihoods.
          viewModel.runCoroutine(AddressDetailsCoroutine(viewModel,
            response.placeLikelihoods.firstOrNull()?.place, 17))

        } catch (e: CancellationException) {
          // Rethrown so cancellation propagates and is not swallowed by the general catch below.
          throw e
        } catch (e: Exception) {
          // Errors while applying the found place are ignored
        }
      }

      is Failure -> {
        viewModel.placeLookupState.value = previousLookupState
      }
    }
  }

}
