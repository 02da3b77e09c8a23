/*
 * Builds suspend lambdas that react to one form input each. The four field lambdas validate a new
 * value and pass several things to a.y: the field's current state, the raw input, the error (only
 * when showError is set), the view model's savedStateHandle and a fixed key such as NAME or EMAIL.
 * CategorySelectionLambda works on the passenger view model instead. It first launches a
 * MultiStateSuspendLambda, then, only for a new category, stores that category and derives the age
 * limit label and the allowed ages from it.
 */
package app.form

import app.booking.PassengerInfoState
import app.booking.PassengerSelectionViewModel
import app.dispatch2.MultiStateSuspendLambda
import app.events2.LabeledValue
import app.logging.DateValidator
import com.symelix.qwilihub.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class IdNumberValidationLambda(
    private val query: String,
    private val viewModel: PersonalDetailsViewModel,
    private val showError: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // `== true` turns a null isBlank into false, so the ID-number rule is applied only when
        // idType explicitly reports true.
        val useIdNumber = viewModel.idType.value.isBlank == true
        // validateIdNumber returns a Boolean: false maps to R.string.id_error and true maps to no
        // error.
        val error = if (DateValidator.validateIdNumber(query, useIdNumber)) null else R.string.id_error
        // When showError is false, null is passed whatever the check returned, so the validation
        // result is dropped.
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
            viewModel.idNumberField.value,
            query,
            if (showError) error else null,
            viewModel.savedStateHandle,
            "ID_NUMBER"
        )
    }
}

class NameValidationLambda(
    private val value: String,
    private val viewModel: PersonalDetailsViewModel,
    private val showError: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Whatever validateFirstName returns is used unchanged as the error argument.
        val error = PassengerScreens.validateFirstName(value)
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
            viewModel.nameField.value,
            value,
            if (showError) error else null,
            viewModel.savedStateHandle,
            "NAME"
        )
    }
}

class SurnameValidationLambda(
    private val value: String,
    private val viewModel: PersonalDetailsViewModel,
    private val showError: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val error = PassengerScreens.validateSurname(value)
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
            viewModel.surnameField.value,
            value,
            if (showError) error else null,
            viewModel.savedStateHandle,
            "SURNAME"
        )
    }
}

class EmailValidationLambda(
    private val value: String,
    private val viewModel: PersonalDetailsViewModel,
    private val showError: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val error = PassengerScreens.validateEmail(value)
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
            viewModel.emailField.value,
            value,
            if (showError) error else null,
            viewModel.savedStateHandle,
            "EMAIL"
        )
    }
}

class CategorySelectionLambda(
    private val viewModel: PassengerSelectionViewModel,
    private val refresh: Boolean,
    private val category: PassengerInfoState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This launch happens before the equality check, so it runs even when the same category is
        // picked again.
        viewModel.runCoroutine(MultiStateSuspendLambda(viewModel, refresh, 7))
        // Returning here leaves selectedLimit and ageRange exactly as they were.
        if (viewModel.selectedCategoryState.value == category) return
        viewModel.selectedCategory.update { category }
        when (category) {
            PassengerInfoState.StartedLessThan5 -> {
                viewModel.selectedLimit.update {
                    // StartedLessThan5 replaces the option with an empty LabeledValue and clears
                    // ageRange, so no ages are offered.
                    it.copy(option = LabeledValue())
                }
                viewModel.ageRange.update { emptyList() }
            }
            PassengerInfoState.CompletedContract -> {
                // The label is the age plural for count 1, with 1 also used as the format
                // argument, and it is paired with the value "1".
                val limitOne = viewModel.resources.getQuantityString(arrayOf<Any>(1), R.plurals.age, 1)
                viewModel.selectedLimit.update {
                    it.copy(option = LabeledValue(limitOne, "1"))
                }
                // (1..17) is inclusive, giving 17 entries from 1 to 17.
                viewModel.ageRange.update { (1..17).toList() }
            }
            PassengerInfoState.NukaReturnGuarantee -> {
                val limitSixty = viewModel.resources.getQuantityString(arrayOf<Any>(60), R.plurals.age, 60)
                viewModel.selectedLimit.update {
                    it.copy(option = LabeledValue(limitSixty, "60"))
                }
                // (60..99) is inclusive, giving 40 entries from 60 to 99.
                viewModel.ageRange.update { (60..99).toList() }
            }
        }
    }
}
