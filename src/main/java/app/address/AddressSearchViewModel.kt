/*
 * Holds the state of an address search screen: form fields backed by the saved-state handle,
 * prediction lists, a map marker and the delivery details being built. Private mutable flows are
 * exposed read-only, while extension functions in this package write the internal ones directly.
 * Construction starts the form-submit handling in a coroutine, and one-off events go out through a
 * channel that is read as a flow.
 */
package app.address

import android.location.Geocoder
import androidx.lifecycle.SavedStateHandle
import app.compose.runtime.ComposeHelpers
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.LabeledValue
import app.events2.StringProvider
import app.repository.DeliveryAddressRepository
import app.ui.compose.InputWrapper
import app.ui.compose.SuccessState
import app.analytics.AnalyticsTracker
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class AddressSearchViewModel internal constructor(
  internal val placesClient: PlacesClient,
  internal val geocoder: Geocoder,
  internal val scope: DeliveryAddressRepository,
  internal val stringProvider: StringProvider,
  analyticsTracker: AnalyticsTracker,
  internal val handle: SavedStateHandle,
) : BaseViewModel() {

  internal val successState = ComposeHelpers.mutableStateOf(SuccessState {})
  internal var selectedPlace: DeliveryDetails? = null
  /**
   * Read from the navigation arguments in the handle; it seeds both the contact field and
   * detailsState.
   */
  internal val defaultContactNumber =
    navArgs<DeliveryDetailsScreenArgs>(handle).defaultContactNumber

  /**
   * Restored from the handle when it holds a value, otherwise starts with the default number.
   */
  internal val contactNumber = handle.getStateFlow("CONTACT_NUMBER", InputWrapper(defaultContactNumber))

  internal val streetNumberName =
    handle.inputStateFlow<InputWrapper>("STREET_NUMBER_NAME")

  internal val suburbName =
    handle.inputStateFlow<InputWrapper>("SUBURB_NAME")

  internal val address =
    handle.inputStateFlow<InputWrapper>("ADDRESS")

  private val addressSuggestionsState = MutableStateFlow(listOf<LabeledValue>())
  private val isLoadingState = MutableStateFlow(false)
  internal val addressPredictionsState = MutableStateFlow(listOf<LabeledValue>())
  internal val regionPredictionsState = MutableStateFlow(listOf<LabeledValue>())
  /**
   * Evaluated once at construction, and true only when the call returns 0.
   */
  internal val hasLocationPermission =
    ge.e_2.d.d(analyticsTracker.context, ge.f_2.a) == 0
  private val hasLocationPermissionState = MutableStateFlow(hasLocationPermission)
  internal val markerState = MutableStateFlow(PlaceMarker())
  /**
   * Restored from the handle so the focus survives recreation; it defaults to NONE.
   */
  private var focusedField: FocusedField = handle["focusedTextField"] ?: FocusedField.NONE

  internal val detailsState =
    MutableStateFlow(
      DeliveryDetails(
        contactNumber = defaultContactNumber,
      ),
    )

  internal val addressSuggestions = addressSuggestionsState.asStateFlow()
  internal val isLoading = isLoadingState.asStateFlow()
  internal val addressPredictions = addressPredictionsState.asStateFlow()
  internal val regionPredictions = regionPredictionsState.asStateFlow()
  internal val hasLocationPermissionFlow = hasLocationPermissionState.asStateFlow()
  internal val marker = markerState.asStateFlow()

  /**
   * Unbuffered rendezvous channel: a send suspends until a collector of events receives it, and
   * receiveAsFlow delivers each event to only one collector.
   */
  internal val eventChannel = Channel<Any>()
  internal val events = eventChannel.receiveAsFlow()

  init {
    runCoroutine { onAddressFormSubmitEvent(this) }
  }

  /**
   * Copies only the coordinates, so the other fields of detailsState stay as they were.
   */
  internal fun updateLocation(latitude: Double, longitude: Double) {
    detailsState.update { it.copy(latitude = latitude, longitude = longitude) }
  }

  internal fun updateAddress(address: String) {
    detailsState.update { it.copy(streetNumberName = address) }
  }
}
