/*
 * Validates one edited field: the contact number for case 0, the street number for any other
 * index. The input and any error go to the saved-state handle under that field's key. Only a valid
 * contact number is also copied into detailsState and selectedPlace.
 */
package app.address

import com.symelix.qwilihub.R
import kotlinx.coroutines.flow.update
import utils.PhoneNumbers
import app.money.StringHelper

class FieldValidationLambda(private val caseIndex: Int, private val input: String, private val viewModel: AddressSearchViewModel) {
  suspend operator fun invoke() {
    when (caseIndex) {
      0 -> {
        with(viewModel) {
          // Same order as the submit check: a blank input gets the required error, and only a
          // non-blank one is checked for format.
          val validationError = when {
            StringHelper.clean(input).isEmpty() -> R.string.error_required_contact_number
            !PhoneNumbers.isValidNumber(input, "27") -> R.string.error_phone
            else -> null
          }

          org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(contactNumber.value, input, validationError, handle, "CONTACT_NUMBER")

          // An invalid entry leaves the last valid number in detailsState; if selectedPlace is
          // null it stays null.
          if (validationError == null) {
            detailsState.update { it.copy(contactNumber = input) }
            selectedPlace = selectedPlace?.copy(contactNumber = input)
          }
        }
      }

      else -> {
        with(viewModel) {
          // The street number case records only the field state and never updates detailsState.
          val validationError = AddressValidation.validateStreetNumber(input,
          hasLocationPermissionFlow.value)

          org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(streetNumberName.value, input, validationError, handle, "STREET_NUMBER_NAME")
        }
      }
    }
  }
}
