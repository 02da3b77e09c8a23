package app.phone2

import app.compose.runtime.CountryCodeCharMap
import utils.PhoneNumbers
import app.money.StringHelper
import rollouts.encoding.ColorModifier
import kotlinx.coroutines.CoroutineScope

/**
 * Validates phone fields and stores the new value with its error, if any.
 *
 * Variant 0 validates [input] as the phone code; any other variant validates it as the
 * phone number for the currently entered phone code.
 */
internal fun phoneInputValidation(
    input: String,
    viewModel: PhoneEntryViewModel,
    variant: Int
): suspend CoroutineScope.() -> Unit =
    if (variant == 0) {
        {
            // Only the "PHONE_CODE" entry is written here; the stored phone number and its error
            // stay as they are.
            val error = ColorModifier.validatePhoneCode(input)
            val handle = viewModel.savedStateHandle
            org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.phoneCodeState.value, input, error,
                handle, "PHONE_CODE")
        }
    } else {
        {
            // The code is read at the moment of validation, so the number is checked against the
            // region of the code currently entered.
            val code = viewModel.phoneCodeState.value.value
            // An invalid number stores the error_phone string resource; a valid one stores null as
            // the error.
            val error = if (!PhoneNumbers.isValid(input, StringHelper.regionCode(code, CountryCodeCharMap(25)))) {
                com.symelix.qwilihub.R.string.error_phone
            } else {
                null
            }
            val handle = viewModel.savedStateHandle
            org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.phoneState.value, input, error,
                handle, "PHONE")
        }
    }
