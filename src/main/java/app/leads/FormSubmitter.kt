/*
 * Acts on the form in one of two ways chosen by branch. A branch of 0 passes focus-related events
 * for the current field. Any other value validates all four fields, then either writes the errors
 * back or clears focus and starts a SuspendTask2 through runCoroutine.
 */
package app.leads

import app.coroutines.SuspendTask2
import com.symelix.qwilihub.R
import cs.FormErrors
import app.coroutine.q0_2
import utils.PhoneNumbers
import app.ui.compose.BooleanSpec
import app.ui.compose.TextFieldKey

class FormSubmitter(private val branch: Int, private val viewModel: CitizenFormViewModel) {
    suspend fun run() =
        when (branch) {
            0 -> resetFocus()
            else -> validateAndSubmit()
        }

    private suspend fun resetFocus() {
        // TextFieldKey carries the enum name of focusedField, so the field last saved as focused
        // is the one named; BooleanSpec(true) follows after q0_2.b(250L).
        viewModel.events.l(TextFieldKey(viewModel.focusedField.name))
        q0_2.b(250L)
        viewModel.events.l(BooleanSpec(true))
    }

    private suspend fun validateAndSubmit() {
        // Null when every field passed validation
        val errorIdxs =
            FormErrors(
                    nameInputError = validateFirstName(viewModel.nameField.value.value),
                    surnameInputError =
                        validateSurname(viewModel.surnameField.value.value),
                    citizenTypeError = validateTitle(viewModel.titleField.value.selection.value),
                    phoneError =
                        if (!PhoneNumbers.isValidPhone(viewModel.phoneField.value.value, "27"))
                            R.string.error_phone
                        else null,
                )
                .takeIf {
                    // Example: a valid name, surname and title with a phone that fails
                    // isValidPhone leaves only phoneError set, so the FormErrors is kept and the
                    // write-back below runs.
                    it.nameInputError != null ||
                        it.surnameInputError != null ||
                        it.phoneError != null ||
                        it.citizenTypeError != null
                }
        // All four errorIds are written, including nulls, so fields that now pass lose any earlier
        // error; the return stops submission.
        errorIdxs?.let {
            viewModel.savedState.set(
                "NAME",
                viewModel.nameField.value.copy(errorId = it.nameInputError),
            )
            viewModel.savedState.set(
                "SURNAME",
                viewModel.surnameField.value.copy(errorId = it.surnameInputError),
            )
            viewModel.savedState.set(
                "TITLE",
                viewModel.titleField.value.copy(errorId = it.citizenTypeError),
            )
            viewModel.savedState.set(
                "PHONE",
                viewModel.phoneField.value.copy(errorId = it.phoneError),
            )
            return
        }
        // Focus is cleared only after validation has passed, and before either task starts.
        ClearFocusContinuation(viewModel).run()

        // The condition isBlank != true holds for both false and null, so only a true isBlank
        // reaches the second task.
        if (viewModel.citizenTypeField.value.isBlank != true) {
            val copy = viewModel.navigator.getString(R.string.citizen_error)
            // This SuspendTask2 gets the citizen_error text and 19, and the return keeps the task
            // below from also running.
            viewModel.runCoroutine(
                SuspendTask2(
                    viewModel,
                    copy,
                    null,
                    19,
                )
            )
            return
        }

        viewModel.runCoroutine(
            SuspendTask2(
                viewModel,
                null,
                20,
            )
        )
    }
}
