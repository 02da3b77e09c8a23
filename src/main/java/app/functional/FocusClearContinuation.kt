package app.functional

import app.ui.compose.ClearEvent
import state.ShowErrorDialog

/**
 * Clears focus from all text fields in the UI.
 */
suspend fun UtilityViewModel.clearFocus() {
    events.send(ClearEvent)
    events.send(ShowErrorDialog(false))
    // The same "focusedTextField" key is read when the view model is created, so the cleared focus
    // survives a restore.
    focusedField = FocusedField.NONE
    savedState["focusedTextField"] = focusedField
}
