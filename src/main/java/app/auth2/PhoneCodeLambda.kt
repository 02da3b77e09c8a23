/*
 * Validates new text for one AuthViewModel field, chosen by action. It passes the current input,
 * the new text, the error (null when valid), the handle and that field's key to a helper.
 */
package app.auth2

import rollouts.encoding.PhoneCodeValidator
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import utils.PhoneNumbers
import app.ui.compose.InputWrapper
import app.money.CountryCodes

// Action 0 validates the entered country code, any other action the entered phone number.
class PhoneCodeLambda(
    val input: String,
    val viewModel: AuthViewModel,
    completion: Continuation<*>?,
    val action: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            0 -> {
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.phoneCodeField.value as InputWrapper, input, PhoneCodeValidator.validate(input), viewModel.handle, "PHONE_CODE")
            }
            else -> {
                val str = (viewModel.phoneCodeField.value as InputWrapper).text
                // The number is checked against the region of the country code already stored.
                // Action 0 only checks the code itself, so changing the code does not recheck the
                // number.
                val orNull = if (PhoneNumbers.isValidNumber(input, CountryCodes.regionFor(str, a3.m0_2(25)))) null else com.symelix.qwilihub.R.string.error_phone
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.phoneField.value as InputWrapper, input, orNull, viewModel.handle, "PHONE")
            }
        }
    }
}
