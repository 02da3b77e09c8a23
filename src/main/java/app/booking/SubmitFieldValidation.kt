/*
 * Validates one passenger form field chosen by caseId and records the outcome. Each case computes
 * an error as a string resource id, or null when the input passes. It then hands the field's
 * current FieldState, the input, that error, savedState and the field's key to a.y. The current
 * state is read by casting the field's source to ObservableValue and its value to FieldState, so a
 * source of another type throws ClassCastException. The phone code case skips validation and
 * stores a copy of its state with the new value instead.
 */
package app.booking

import android.util.Patterns
import async.TaskScope
import com.symelix.qwilihub.R
import app.money.StringHelper
import model.FieldState
import utils.PhoneNumbers
import runtime.PhoneCodeDefault
import state.ObservableValue
import app.dispatch3.StringUtils2

class SubmitFieldValidation(private val caseId: Int, private val input: String, private val viewModel: PassengerViewModel) :
    suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        when (caseId) {
            0 -> { // Customer Number
                // The error is null only when isValidNumber accepts the input. The emergency
                // number case uses the same check and argument but reports
                // emergency_contact_error.
                val error = if (PhoneNumbers.isValidNumber(input, "27")) null else R.string.error_required_phone
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    (viewModel.customerNumber.source as ObservableValue<*>).value as FieldState,
                    input, error, viewModel.savedState, "CUSTOMER_NUMBER"
                )
            }
            1 -> { // Customer Email
                // Because || short-circuits, an empty or blank input gets error_email without
                // reaching the pattern. Non-blank input must match Patterns.EMAIL_ADDRESS in full,
                // since matches() tests the whole string.
                val error = if (StringUtils2.isBlank(input) || !Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
                    R.string.error_email
                } else null
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    (viewModel.customerEmail.source as ObservableValue<*>).value as FieldState,
                    input, error, viewModel.savedState, "CUSTOMER_EMAIL"
                )
            }
            2 -> { // Date of Birth
                val error = validateDateOfBirth(input)
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    (viewModel.dateOfBirth.source as ObservableValue<*>).value as FieldState,
                    input, error, viewModel.savedState, "DATE_OF_BIRTH"
                )
            }
            3 -> { // Emergency Name
                val error = validateIdType(input)
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    (viewModel.emergencyName.source as ObservableValue<*>).value as FieldState,
                    input, error, viewModel.savedState, "EMERGENCY_NAME"
                )
            }
            4 -> { // Emergency Number
                val error = if (PhoneNumbers.isValidNumber(input, "27")) null else R.string.emergency_contact_error
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    (viewModel.emergencyNumber.source as ObservableValue<*>).value as FieldState,
                    input, error, viewModel.savedState, "EMERGENCY_NUMBER"
                )
            }
            5 -> { // ID Number
                val error = viewModel.resetFocus(input)
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    (viewModel.idNumber.source as ObservableValue<*>).value as FieldState,
                    input, error, viewModel.savedState, "ID_NUMBER"
                )
            }
            6 -> { // First Name
                val error = validateFirstName(input)
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    (viewModel.firstName.source as ObservableValue<*>).value as FieldState,
                    input, error, viewModel.savedState, "FIRST_NAME"
                )
            }
            7 -> { // Phone Code
                // Stored under PHONE_CODE with no validation and no error. Only value changes in
                // the copy; the other FieldState properties are kept.
                viewModel.savedState.d(
                    "PHONE_CODE",
                    ((viewModel.phoneCode.source as ObservableValue<*>).value as FieldState).copy(value = input)
                )
            }
            8 -> { // Surname
                val error = validateSurname(input)
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    (viewModel.surname.source as ObservableValue<*>).value as FieldState,
                    input, error, viewModel.savedState, "SURNAME"
                )
            }
            else -> { // Whatsapp Number
                // Unlike the other phone cases, this number is checked against the phone code
                // field's current value, with PhoneCodeDefault(25) given to StringHelper.orDefault
                // as the fallback.
                val code = ((viewModel.phoneCode.source as ObservableValue<*>).value as FieldState).value
                val error = if (PhoneNumbers.isValidNumber(
                        input,
                        StringHelper.orDefault(code, PhoneCodeDefault(25))
                    )
                ) null else R.string.error_required_phone
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    (viewModel.whatsappNumber.source as ObservableValue<*>).value as FieldState,
                    input, error, viewModel.savedState, "WHATSAPP_NUMBER"
                )
            }
        }
    }
}
