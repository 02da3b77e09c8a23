/*
 * Clears field focus by passing ClearEvent and then BooleanSpec(false) to the owner's events, then
 * sets focusedField to NONE both in memory and in savedState.
 */
package app.leads

import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent

class ClearFocusContinuation(private val owner: CitizenFormViewModel) {
    suspend fun run() {
        owner.events.l(ClearEvent)
        owner.events.l(BooleanSpec(false))
        owner.focusedField = FocusedField.NONE
        owner.savedState.set("focusedTextField", FocusedField.NONE)
    }
}
