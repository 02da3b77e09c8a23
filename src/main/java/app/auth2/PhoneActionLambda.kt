/*
 * Runs one step of the phone screen on an AuthViewModel, chosen by action. The focus step sends a
 * focus event and then BooleanSpec(true). The submit step checks the number against the region
 * derived from the country code. It then either writes the error into the saved phone input or
 * clears focus and navigates to phone verification.
 */
package app.auth2

import app.checkout.PhoneError
import app.navigation2.VerifyPhoneDestination
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import utils.PhoneNumbers
import app.ui.compose.BooleanSpec
import app.ui.compose.FocusEvent
import app.ui.compose.InputWrapper
import app.money.CountryCodes

// Action 0 moves the focus back to the stored field, any other action validates the number and continues.
class PhoneActionLambda(
    val viewModel: AuthViewModel,
    completion: Continuation<*>?,
    val action: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            0 -> {
                val events = viewModel.events
                events.send(FocusEvent(viewModel.focusedField.name))
                // Both sends suspend until the events flow is collected, so the pause starts only
                // after the focus event has been taken.
                delay(250L)
                events.send(BooleanSpec(true))
            }
            else -> {
                val str = (viewModel.phoneField.value as InputWrapper).text
                val str2 = (viewModel.phoneCodeField.value as InputWrapper).text
                // Null means the number is valid; otherwise this holds the phone error string
                // resource.
                val orNull = if (PhoneNumbers.isValidNumber(str, CountryCodes.regionFor(str2, a3.m0_2(25)))) null else com.symelix.qwilihub.R.string.error_phone
                val anon = orNull?.let { PhoneError(it) }
                if (anon != null) {
                    viewModel.handle["PHONE"] = (viewModel.phoneField.value as InputWrapper).copy(error = anon.message)
                    // Returning here skips resetFocus, so an invalid number keeps its focus and
                    // never navigates.
                    return
                }
                viewModel.resetFocus()
                val str3 = (viewModel.phoneField.value as InputWrapper).text
                val str4 = (viewModel.phoneCodeField.value as InputWrapper).text
                val obj = VerifyPhoneDestination.route(PhoneNumbers.fullNumber(str3, str4), true)
                viewModel.navigateTo(obj)
            }
        }
    }
}
