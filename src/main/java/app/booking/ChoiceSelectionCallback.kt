/*
 * Adapts a two-argument call by kind: kinds 0 to 2 cast the first argument to a Choice and pass it
 * to onChoiceSelected, and any other kind casts it to a Composer and renders the country selector
 * with that same callback.
 */
package app.booking

import androidx.compose.runtime.Composer
import app.compose.runtime.ChangedFlags
import app.ui.compose.CountryPickerUi
import com.symelix.qwilihub.data.local.entities.bus.Choice

class ChoiceSelectionCallback(val onChoiceSelected: (Choice) -> Unit, val kind: Int, marker: Byte) :
    Function2<Any?, Any?, Unit> {

    // Always builds the country selector variant; the int is ignored
    constructor(onChoiceSelected: (Choice) -> Unit, unused: Int) : this(onChoiceSelected, 3, 0)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0, 1, 2 -> {
                val choice = p1 as Choice
                onChoiceSelected(choice)
            }

            else -> {
                val composer = p1 as Composer
                CountryPickerUi.CountrySelector(onChoiceSelected, composer, ChangedFlags.update(7))
            }
        }
    }
}
