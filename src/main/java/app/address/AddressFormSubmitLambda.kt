/*
 * Runs one of four form actions on the view model, chosen by caseIndex. Case 0 forwards repository
 * updates to AddressDetailsCoroutine. Case 1 requests focus and then navigation. Case 2 validates
 * the contact number, street and suburb, and either sends the address on or writes errors into the
 * saved-state handle. Any other index reruns case 2 on Dispatchers.IO while nothing is loading;
 * otherwise it acts on selectedPlace.
 */
package app.address

import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import utils.PhoneNumbers
import app.coroutines2.AddressDetailsCoroutine
import app.coroutines3.AddressSearchCoroutine
import app.ui.compose.ClearValidationErrors
import app.ui.compose.NavigateToAddress
import app.ui.compose.RequestFocus
import app.money.StringHelper

class AddressFormSubmitLambda(private val caseIndex: Int, private val viewModel: AddressSearchViewModel) {
  suspend operator fun invoke() {
    when (caseIndex) {
      0 -> {
        with(viewModel) {
          // collectLatest cancels the running AddressDetailsCoroutine when a newer update arrives,
          // so only the latest value is fully handled; the call suspends until the flow ends or
          // this coroutine is cancelled.
          repository.updates.collectLatest(AddressDetailsCoroutine(viewModel, null, 16))
        }
      }

      1 -> {
        with(viewModel) {
          eventChannel.send(RequestFocus(focusedField.name))
          // The 250 ms pause splits the focus request and the navigation event into two separate
          // steps, in that order.
          delay(250)
          eventChannel.send(NavigateToAddress(true))
        }
      }

      2 -> {
        with(viewModel) {
          val phone = contactNumber.value.text
          // The empty check runs before the format check, so a blank number gets only the
          // required-field error and never both.
          val phoneError = if (StringHelper.clean(phone).isEmpty()) {
            R.string.error_required_contact_number
          }
          else if (!PhoneNumbers.isValidNumber(phone, "27")) {
            R.string.error_phone
          } else null

          val streetError = AddressValidation.validateStreetNumber(streetNumberName.value.text, hasLocationPermissionFlow.value)
          val suburbError = AddressValidation.validateSuburb(suburbName.value.text, hasLocationPermissionFlow.value)

          // The triple exists only when at least one check failed, so null means the whole form is
          // valid; in the else branch a field that passed stores null, which clears its earlier
          // error.
          val validationErrors = if (phoneError != null || streetError != null || suburbError != null) {
            IntTriple(phoneError, streetError, suburbError)
          } else null

          if (validationErrors == null) {
            eventChannel.trySend(ClearValidationErrors)
            eventChannel.trySend(NavigateToAddress(false))
            focusedField = FocusId.NONE
            // Focus is reset both on the view model and under "focusedTextField" in the handle, so
            // the two stay in step.
            handle["focusedTextField"] = FocusId.NONE

            // The search starts only when nothing is loading and permission is granted, but the
            // event below is sent in every valid case.
            if (!isLoading.value && hasLocationPermissionFlow.value) {
              val addressToSearch = detailsState.value
              runCoroutine(AddressSearchCoroutine(viewModel, addressToSearch, 8))
            }
            // Without location permission the copy sent out has null latitude and longitude.
            val finalAddress = if (!hasLocationPermissionFlow.value) {
              detailsState.value.copy(latitude = null, longitude = null)
            } else detailsState.value
            sendEvent(AddressMapInteractionEvent(finalAddress))
          } else {
            // Update UI state with validation errors
            handle["CONTACT_NUMBER"] = contactNumber.value.copy(error = validationErrors.first)
            handle["STREET_NUMBER_NAME"] = streetNumberName.value.copy(error = validationErrors.second)
            handle["SUBURB_NAME"] = suburbName.value.copy(error = validationErrors.third)
          }
        }
      }

      else -> {
        with(viewModel) {
          // Without a loaded place the form fields are validated instead
          if (!isLoading.value) {
            // case 2 runs in a new coroutine, and the return means the selectedPlace handling
            // below runs only while isLoading is true.
            viewModelScope.launch(Dispatchers.IO) {
              AddressFormSubmitLambda(2, viewModel)()
            }
            return
          }
          val currentLocation = selectedPlace
          if (currentLocation == null) {
            showSnackbar(resources.getString(R.string.please_select_an_address))
          } else {
            sendEvent(AddressMapInteractionEvent(currentLocation))
          }
        }
      }
    }
  }

}
