/*
 * Feeds passenger data between the repository, the editor and event listeners, with kind choosing
 * the step. Kind 0 suspends while collecting passenger types into PassengerTypesCollector. Kind 1
 * fills the editor from the cartPassengersState entry at index, then opens it through
 * PassengerInfoUpdateCoroutine kind 3. Any other kind sends the whole cart list, wrapped in
 * PassengerTypeData, through sendEvent.
 */
package app.booking

import com.symelix.qwilihub.data.local.entities.bus.PassengerTypeData
import com.symelix.qwilihub.R

import app.collectors.PassengerTypesCollector
import app.form.FieldValidationLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Kind 0 collects the passenger types, kind 1 loads the passenger at [index] into the editor,
 * other kinds send the current passenger list as an event.
 */
class PassengerSyncCoroutine(
    val viewModel: PassengerSelectionViewModel,
    val kind: Int,
    val index: Int = 0
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // collectLatest runs as long as the flow does, and each new emission cancels collector
            // work still running for the previous one.
            0 -> viewModel.repository.passengerTypes().collectLatest(PassengerTypesCollector(viewModel, 6))
            1 -> {
                viewModel.selectedIndex = index
                // index must lie within cartPassengersState; otherwise the lookup throws.
                val info = viewModel.cartPassengersState.value[viewModel.selectedIndex]
                val category = info.category
                // A category that matches no PassengerInfoState value falls back to ADULT.
                val type = PassengerInfoState.values().firstOrNull { it.value == category } ?: PassengerInfoState.ADULT
                val wheelchair = info.wheelchair == true
                viewModel.runCoroutine(FieldValidationLambda(viewModel, wheelchair, type))
                val age = info.age
                if (age != null) {
                    val years = age.toInt()
                    // years selects the plural form and is also the format argument.
                    val text = viewModel.strings.getPlural(arrayOf<Any>(years), R.plurals.age, years)
                    viewModel.runCoroutine(ResultCoroutine(viewModel, text, false, years))
                }
                // This runs after the fields are filled; a null age skips only the age step.
                viewModel.runCoroutine(PassengerInfoUpdateCoroutine(viewModel, 3))
            }
            else -> viewModel.sendEvent(PassengerTypeData(viewModel.cartPassengersState.value))
        }
    }
}
