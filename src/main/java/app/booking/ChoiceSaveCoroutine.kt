/*
 * Records a picked Choice for one of three passenger fields, chosen by kind: 0, 1, or any other
 * value. Each branch maps the choice's label to a code through ChoiceCodes and wraps label and
 * value in a LabeledValue. It then stores the current field's withSelection result in
 * savedStateHandle under its own key and keeps the Choice itself on the view model. The scope
 * argument is unused.
 */
package app.booking

import com.symelix.qwilihub.data.local.entities.bus.Choice
import app.events2.LabeledValue
import kotlinx.coroutines.CoroutineScope

/** Stores the picked gender (kind 0), ID type (kind 1) or nationality (other kinds) in the saved state. */
class ChoiceSaveCoroutine(
    val choice: Choice,
    val viewModel: PassengerViewModel,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val code = ChoiceCodes.genderCode(choice.label)
                val savedState = viewModel.savedStateHandle
                val field = viewModel.genderField.value
                val option = LabeledValue(choice.label, choice.value)
                // The stored field is built from the field's current value, not from a fresh one.
                savedState.set("GENDER", field.withSelection(option, code))
                viewModel.selectedGender = choice
            }
            1 -> {
                val code = ChoiceCodes.idTypeCode(choice.label)
                val savedState = viewModel.savedStateHandle
                val field = viewModel.idTypeField.value
                val option = LabeledValue(choice.label, choice.value)
                savedState.set("ID_TYPE", field.withSelection(option, code))
                viewModel.selectedIdType = choice
            }
            else -> {
                // Any kind other than 0 or 1, negative ones included, reaches this branch.
                val code = ChoiceCodes.nationalityCode(choice.label)
                val savedState = viewModel.savedStateHandle
                val field = viewModel.nationalityField.value
                val option = LabeledValue(choice.label, choice.value)
                savedState.set("NATIONALITY", field.withSelection(option, code))
                viewModel.selectedNationality = choice
            }
        }
    }
}
