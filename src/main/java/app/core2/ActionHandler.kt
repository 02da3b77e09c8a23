/*
 * Dispatches text field events by kind: 0 stores a hover flag, 1 applies a new field value, 2 runs
 * an IME action and discards its result, and any other kind runs the action and returns its
 * result. Every branch casts the event to the type it expects, so a mismatched event throws a cast
 * exception.
 */
package app.core2

import input.FieldValue
import input.ImeAction
import text.TextRanges

class ActionHandler(val state: TextFieldState, val kind: Int) : (Any?) -> Any? {

    override fun invoke(event: Any?): Any? {

        when (kind) {

            0 -> {

                val hovered = event as Boolean
                state.toggleState.value = hovered

                return Unit
            }

            1 -> {

                val t = state.justAutofilled

                val textClicked = event as FieldValue

                // A real text change drops the handles and the autofill highlight
                if (textClicked.annotatedText.text != state.untransformedText?.text) {

                    state.handleStateHolder.value = HandleState.None
                    // After autofill, the first real change only clears the justAutofilled flag
                    // and leaves the highlight on; a later change then turns the highlight off.
                    if (t.value as Boolean) t.value = false
                    else state.autofillHighlightOn.value = false

                }

                state.setSelectionPreviewRange(TextRanges.ZERO)
                state.setDeletionPreviewRange(TextRanges.ZERO)

                val callback = state.onValueChange

                callback.invoke(textClicked)

                state.recomposeScope.invalidate()

                return Unit

            }

            2 -> {
                val mode = event as ImeAction

                state.keyboardActions.runAction(
                    mode.value
                )

                return Unit
            }

            else -> {

                val q = event as ImeAction

                return state.keyboardActions.runAction(q.value)

            }
        }

    }

}
