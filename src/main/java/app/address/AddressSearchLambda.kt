/*
 * Handles a text change in either the address field (case 0) or the suburb field (any other
 * index), storing the text in the saved-state handle. A non-empty query starts the matching
 * autocomplete coroutine with the shared session token, and an empty one clears that prediction
 * list.
 */
package app.address

import com.google.android.libraries.places.api.model.AutocompleteSessionToken

class AddressSearchLambda(private val caseIndex: Int, private val query: String,
private val viewModel: AddressSearchViewModel, private val sessionToken: AutocompleteSessionToken) {
  suspend operator fun invoke() {
    when (caseIndex) {
      0 -> {
        with(viewModel) {
          handle["ADDRESS"] = address.value.copy(text = query)
          // An empty query does not reach the autocomplete call and leaves an empty prediction
          // list.
          if (query.isNotEmpty()) {
            runCoroutine(AddressAutocompleteCoroutine(query, viewModel, sessionToken))
          }
          else addressPredictionsState.value = listOf()
        }
      }

      else -> {
        with(viewModel) {
          // The suburb is validated on every keystroke, so its error updates together with its
          // text.
          val suburbError = AddressValidation.validateSuburb(query, hasLocationPermissionFlow.value)

          handle["SUBURB_NAME"] = suburbName.value.copy(query, suburbError)
          if (query.isNotEmpty()) {
            runCoroutine(RegionAutocompleteCoroutine(query, viewModel, sessionToken))
          }
          else regionPredictionsState.value = listOf()
        }
      }
    }
  }
}
