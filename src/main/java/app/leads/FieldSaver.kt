/*
 * Writes one user edit into the form: branch picks the field, the input is validated, and the
 * value and its error are stored in the view model's savedState under that field's key.
 */
package app.leads

import app.events2.LabeledValue
import com.symelix.qwilihub.R
import utils.PhoneNumbers

class FieldSaver(
    private val branch: Int,
    private val input: String,
    private val viewModel: CitizenFormViewModel,
) {
    fun run() {
        // Branch order is 0 name, 1 phone, 2 surname and any other value title; the title branch
        // stores a copy whose selection uses the input as both label and value.
        when (branch) {
            0 ->
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    viewModel.nameField.value,
                    input,
                    input.validateFirstName(),
                    viewModel.savedState,
                    "NAME",
                )
            // Phone is checked with isValidPhone and the fixed "27" argument, so a failing input
            // yields R.string.error_phone as its error and a passing one yields null.
            1 ->
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    viewModel.phoneField.value,
                    input,
                    if (!PhoneNumbers.isValidPhone(input, "27")) R.string.error_phone else null,
                    viewModel.savedState,
                    "PHONE",
                )
            2 ->
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    viewModel.surnameField.value,
                    input,
                    input.validateSurname(),
                    viewModel.savedState,
                    "SURNAME",
                )
            else ->
                viewModel.savedState.set(
                    "TITLE",
                    viewModel.titleField.value.copy(
                        selection = LabeledValue(input, input),
                        errorId = input.validateTitle(),
                    ),
                )
        }
    }
}
