/*
 * Drives the passenger editor on the passengersState list, with kind choosing the step. Kind 1
 * needs selectedIndex set beforehand: -1 appends a new entry, and any other index rebuilds that
 * entry. Saving always ends by running kind 2. Kind 2 hides the editor, resets the fields through
 * FieldValidationLambda with false and ADULT, runs FlagUpdateCoroutine with false and 7, and sets
 * selectedIndex back to -1. Kinds 0 and 3 only show the editor.
 */
package app.booking

import com.symelix.qwilihub.data.local.entities.bus.PassengerBasicInfo

import app.actions.FlagUpdateCoroutine
import app.form.FieldValidationLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Kind 0 opens the editor, kind 1 saves the edited passenger, kind 2 closes and resets the editor,
 * other kinds show the editor.
 */
class PassengerInfoUpdateCoroutine(
    val viewModel: PassengerSelectionViewModel,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Kind 3 reaches the else branch, so this only sets isEditorVisible to true.
            0 -> viewModel.runCoroutine(PassengerInfoUpdateCoroutine(viewModel, 3))
            1 -> {
                val idx = viewModel.selectedIndex
                val wheelchair = viewModel.wheelchairField
                val category = viewModel.selectedCategory
                // With idx 1 and three entries, only the second entry is rebuilt. An index at or
                // past the list size matches no entry, so the contents stay the same.
                val list = viewModel.passengersState
                // -1 means a new passenger is being added
                if (idx == -1) {
                    // A new entry gets no discounts argument, while an edited entry keeps
                    // info.discounts from the entry it replaces.
                    list.update {
                        it + PassengerBasicInfo(
                            category.value.value,
                            wheelchair.value.checked == true,
                            viewModel.currentAge()
                        )
                    }
                } else {
                    // The existing entry is replaced in a new list assigned to the state, so
                    // collectors receive the edit.
                    list.update { current ->
                        current.mapIndexed { i, info ->
                            if (i == idx) PassengerBasicInfo(
                                category.value.value,
                                wheelchair.value.checked == true,
                                viewModel.currentAge(),
                                info.discounts
                            ) else info
                        }
                    }
                }
                // Closing resets selectedIndex to -1, so the next save appends unless an index is
                // chosen again.
                viewModel.runCoroutine(PassengerInfoUpdateCoroutine(viewModel, 2))
            }
            2 -> {
                viewModel.isEditorVisible.update { false }
                val type = PassengerInfoState.ADULT
                viewModel.runCoroutine(FieldValidationLambda(viewModel, false, type))
                viewModel.runCoroutine(FlagUpdateCoroutine(viewModel, false, 7))
                // Kind 1 tests this value to choose between appending and replacing.
                viewModel.selectedIndex = -1
            }
            else -> viewModel.isEditorVisible.update { true }
        }
    }
}
